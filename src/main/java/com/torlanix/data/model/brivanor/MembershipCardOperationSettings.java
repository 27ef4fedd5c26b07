/*
 * Holds one OperationSetting per card operation, tagged by a MembershipCardOperationType and
 * checked by a MembershipCardOperationValidateRule, each with its own CustomColumn list. Getters
 * return the fields untouched, so absent enums, strings and lists read as null.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/** The shop's rules for each member-card operation: how a code is checked, hints, extra columns. */
public class MembershipCardOperationSettings {
    private String returnCode;
    private List<OperationSetting> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<OperationSetting> getData() {
        return data;
    }

    public static class OperationSetting {
        private MembershipCardOperationType operationType;
        private MembershipCardOperationValidateRule ruleType;
        private String ruleTypeValue;
        private String operationHint;
        /**
         * Boxed Boolean, so it has three states: true, false, or null when unset. Unboxing a null
         * into a plain boolean throws.
         */
        private Boolean enablePointsTransferPopup;
        private List<CustomColumn> customColumns;

        public MembershipCardOperationType getOperationType() {
            return operationType;
        }

        public MembershipCardOperationValidateRule getRuleType() {
            return ruleType;
        }

        public String getRuleTypeValue() {
            return ruleTypeValue;
        }

        public String getOperationHint() {
            return operationHint;
        }

        public Boolean getEnablePointsTransferPopup() {
            return enablePointsTransferPopup;
        }

        public List<CustomColumn> getCustomColumns() {
            return customColumns;
        }
    }

    public static class CustomColumn {
        private String columnName;
        private String value;
        /**
         * Boxed Integer: null when no priority is given, so code that sorts columns by it has to
         * handle null.
         */
        private Integer priority;

        public String getColumnName() {
            return columnName;
        }

        public String getValue() {
            return value;
        }

        public Integer getPriority() {
            return priority;
        }
    }
}
