package com.torlanix.data.model.promotion.v3;

/** The promotion engine's answer for one promotion: its return code, message and the promotion. */
public class PromotionEngineDetail {
    private String ReturnCode;
    private String Message;
    private PromotionEngineDetailData Data;

    public String getReturnCode() { return ReturnCode; }

    public String getMessage() { return Message; }

    public PromotionEngineDetailData getData() { return Data; }
}
