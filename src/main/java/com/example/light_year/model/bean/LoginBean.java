package com.example.light_year.model.bean;

/** The user answer of login, userInfo, the pay callback, invitations and logs. */
public class LoginBean {
    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public String token;
        /** "1" = VIP. */
        public String vip;
        /** VIP end, "yyyy-MM-dd HH:mm:ss". */
        public String deadTime;
        public String purchaseTime;
        public int userNum;
        public String inviteCode;
        public String masterInviteCode;
        /** Repair cards left. */
        public int repairNum;
        /** 0 = registered by this login. */
        public Integer isUser;
    }
}
