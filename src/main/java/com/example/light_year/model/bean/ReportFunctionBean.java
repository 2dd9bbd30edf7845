package com.example.light_year.model.bean;

/** Answer of remu/event/add.json and remu/error/deepAI.json; the app reads no field of it. */
public class ReportFunctionBean {
}
