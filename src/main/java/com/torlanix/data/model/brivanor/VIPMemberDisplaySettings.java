package com.torlanix.data.model.brivanor;

/** What the shop lets the member zone show: loyalty points, their cash value, stored value, member cards, stamps. */
public class VIPMemberDisplaySettings {
    public String ReturnCode;
    public String Message;
    public SettingData Data;

    public SettingData getData() {
        return Data;
    }

    public static class SettingData {
        public boolean IsShowLoyaltyPointInfo;
        public boolean isShowPointsToDollars;
        public boolean isEnableStoredValue;
        public boolean isEnableMembershipCard;
        public boolean isEnableStampPoint;
    }
}
