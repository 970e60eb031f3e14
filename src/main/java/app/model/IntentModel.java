/*
 * Carries one key with a value of one type; Lombok's @Data adds accessors, equals, hashCode and
 * toString. Each constructor sets only its own value, so new IntentModel("k", 5) keeps strValue
 * "", booleanValue false and tags null.
 */
package app.model;

import app.model.api.TagsItem;

import lombok.Data;

import java.util.List;

@Data
public class IntentModel {
    private List<TagsItem> tags;
    private int intValue = -1;
    private boolean booleanValue = false;
    private String strKey = "";
    private String strValue = "";

    public IntentModel() {
    }

    public IntentModel(String key, String pValue) {
        this.strKey = key;
        this.strValue = pValue;
    }

    public IntentModel(String key, int pValue) {
        this.strKey = key;
        this.intValue = pValue;
    }

    public IntentModel(String key, boolean pValue) {
        this.strKey = key;
        this.booleanValue = pValue;
    }

    public IntentModel(String key, List<TagsItem> pValue) {
        this.strKey = key;
        this.tags = pValue;
    }
}
