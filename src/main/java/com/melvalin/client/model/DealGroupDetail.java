package com.melvalin.client.model;

/**
 * Built once per deal group next to the DealGroup; no caller reads or writes a value on it.
 */
public class DealGroupDetail {
}
