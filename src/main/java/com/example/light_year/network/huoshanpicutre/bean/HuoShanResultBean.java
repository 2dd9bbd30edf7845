package com.example.light_year.network.huoshanpicutre.bean;

/**
 * Answer of the image service: code 10000 means success and data carries the result; any other
 * code comes with a message and no data.
 */
public class HuoShanResultBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Images and video are Base64 strings; which one is filled depends on the action. Scores are
     * 0..1 and come only from the rating action.
     */
    public static class Data {
        private String returnImg;
        private String foregroundImage;
        private String imgData;
        private String video;
        private Double score;
        private Double faceScore;
        private Double meaninglessScore;
        private Double qualityScore;
        private Double sharpnessScore;

        public String getReturnImg() {
            return returnImg;
        }

        public String getForegroundImage() {
            return foregroundImage;
        }

        public String getImgData() {
            return imgData;
        }

        public String getVideo() {
            return video;
        }

        public Double getScore() {
            return score;
        }

        public Double getFaceScore() {
            return faceScore;
        }

        public Double getMeaninglessScore() {
            return meaninglessScore;
        }

        public Double getQualityScore() {
            return qualityScore;
        }

        public Double getSharpnessScore() {
            return sharpnessScore;
        }
    }
}
