/*
 * Holds one restaurant entry of a search result as Gson maps it from JSON, with value-based equals
 * and hashCode over all seven fields and a readable toString. Gson fills the fields by reflection
 * after the no-argument constructor runs, so any key missing from the JSON leaves its field at
 * null or 0. @Keep retains the class and its members when the app is shrunk, so the reflective
 * mapping keeps finding them. equals, hashCode and toString each read every field through its
 * getter, so a field added here must be added to all three.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance be Java-serialized; that also needs the labels list and each of
 * its elements to be serializable at run time.
 */
@Keep
public class Restaurants implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("serverImageUrl")
    public String serverImageUrl;
    @SerializedName("smallImageUrl")
    public String smallImageUrl;
    /**
     * Distance stays the text the JSON carries; nothing here parses or converts it.
     */
    @SerializedName("distance")
    public String distance;
    /**
     * Private unlike the other fields, yet Gson still sets it by reflection; other code reaches it
     * only through getLabels and setLabels.
     */
    @SerializedName("labels")
    private List<Labels> labels;

    public Restaurants() {
    }

    /**
     * Lets equals refuse an object whose class overrides this to reject Restaurants, which keeps
     * equality symmetric between this class and a subclass.
     */
    public boolean canEqual(Object other) {
        return other instanceof Restaurants;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Restaurants)) return false;
        Restaurants other = (Restaurants) o;
        if (!other.canEqual((Object) this)) return false;
        // The int id is compared first; each later field treats two nulls as equal and a null
        // against a non-null as different.
        if (this.getId() != other.getId()) return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$address = this.getAddress();
        Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        Object this$serverImageUrl = this.getServerImageUrl();
        Object other$serverImageUrl = other.getServerImageUrl();
        if (this$serverImageUrl == null ? other$serverImageUrl != null : !this$serverImageUrl.equals(other$serverImageUrl))
            return false;
        Object this$smallImageUrl = this.getSmallImageUrl();
        Object other$smallImageUrl = other.getSmallImageUrl();
        if (this$smallImageUrl == null ? other$smallImageUrl != null : !this$smallImageUrl.equals(other$smallImageUrl))
            return false;
        Object this$distance = this.getDistance();
        Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance))
            return false;
        Object this$labels = this.getLabels();
        Object other$labels = other.getLabels();
        // List equality is element by element and order-sensitive, so the same labels in another
        // order make two restaurants unequal.
        if (this$labels == null ? other$labels != null : !this$labels.equals(other$labels))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        // Each field folds in as result*59 plus its hash, with 43 standing for null; for id 7 and
        // a null name the result goes 1, 66, then 66*59+43 = 3937. Overflow wraps silently in int
        // arithmetic.
        result = result * 59 + this.getId();
        Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Object $address = this.getAddress();
        result = result * 59 + ($address == null ? 43 : $address.hashCode());
        Object $serverImageUrl = this.getServerImageUrl();
        result = result * 59 + ($serverImageUrl == null ? 43 : $serverImageUrl.hashCode());
        Object $smallImageUrl = this.getSmallImageUrl();
        result = result * 59 + ($smallImageUrl == null ? 43 : $smallImageUrl.hashCode());
        Object $distance = this.getDistance();
        result = result * 59 + ($distance == null ? 43 : $distance.hashCode());
        Object $labels = this.getLabels();
        result = result * 59 + ($labels == null ? 43 : $labels.hashCode());
        return result;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getServerImageUrl() {
        return this.serverImageUrl;
    }

    public String getSmallImageUrl() {
        return this.smallImageUrl;
    }

    public String getDistance() {
        return this.distance;
    }

    public List<Labels> getLabels() {
        return this.labels;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setServerImageUrl(String serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    public String toString() {
        // Null fields print as null, and labels prints through the list's own toString.
        return "Restaurants(id=" + this.getId() + ", name=" + this.getName() + ", address=" + this.getAddress() + ", serverImageUrl=" + this.getServerImageUrl() + ", smallImageUrl=" + this.getSmallImageUrl() + ", distance=" + this.getDistance() + ", labels=" + this.getLabels() + ")";
    }

}
