package com.customattributes;

/** One question asked of attendees: its name, type and whether an answer is required. */
public class CustomAttributes {
    private final String attribName, attribType, isRequired;

    public CustomAttributes(String attribName, String attribType, String isRequired) {
        this.attribName = attribName;
        this.attribType = attribType;
        this.isRequired = isRequired;
    }

    public String getAttribName() { return attribName; }
    public String getAttribType() { return attribType; }
    public String getIsRequired() { return isRequired; }
}
