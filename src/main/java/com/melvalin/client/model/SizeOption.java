/*
 * Plain data holder for one portion choice; Lombok adds getters and setters beside the public
 * fields.
 */
package com.melvalin.client.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A portion choice of a meal content: a pizza part ("1" to "7") or normal/extra, with its icon name.
 */
@Getter
@Setter
public class SizeOption {
    public String id;
    public String name;
    public String icon;
    public boolean selected;
}
