package com.example.light_year.utils;

import java.util.HashMap;
import java.util.SortedMap;

/**
 * A request payload: the signed params and the body. Both getters return the same mutable maps,
 * so a caller can add fields and sign again.
 */
public class GetEquipmentInfoBean {
    private final SortedMap<String, String> params;
    private final HashMap<String, Object> hashMap;

    public GetEquipmentInfoBean(SortedMap<String, String> params, HashMap<String, Object> hashMap) {
        this.params = params;
        this.hashMap = hashMap;
    }

    public SortedMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
}
