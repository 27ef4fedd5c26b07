package com.torlanix.data.model.promotion.v3;

import com.torlanix.data.model.gson.TorlanixDate;
import java.util.List;

/**
 * One promotion of the promotion engine: its title, rules and time range, its type (a
 * {@link PromotionEngineTypeEnum} name), the member tiers it is limited to, its gift rules and its
 * tag groups (tabs).
 */
public class PromotionEngineDetailData {
    private int PromotionId;
    private String Title;
    private String ImageUrl;
    private List<String> Rules;
    private List<String> Prompts;
    private TorlanixDate StartDateTime;
    private TorlanixDate EndDateTime;
    private String ExtraDateTimeText;
    private String PromotionEngineType;
    private List<String> PromotionEngineMemberTierList;
    private List<PromotionEngineDetailGiftRule> GiftRules;
    private List<PromotionEngineGroup> GroupList;

    public int getPromotionId() { return PromotionId; }

    public String getTitle() { return Title; }

    public String getImageUrl() { return ImageUrl; }

    public List<String> getRules() { return Rules; }

    public List<String> getPrompts() { return Prompts; }

    public TorlanixDate getStartDateTime() { return StartDateTime; }

    public TorlanixDate getEndDateTime() { return EndDateTime; }

    public String getExtraDateTimeText() { return ExtraDateTimeText; }

    public String getPromotionEngineType() { return PromotionEngineType; }

    public List<String> getPromotionEngineMemberTierList() { return PromotionEngineMemberTierList; }

    public List<PromotionEngineDetailGiftRule> getGiftRules() { return GiftRules; }

    public List<PromotionEngineGroup> getGroupList() { return GroupList; }
}
