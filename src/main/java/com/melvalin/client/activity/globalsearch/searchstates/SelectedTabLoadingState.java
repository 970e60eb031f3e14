/*
 * Lombok's @Getter and @Builder generate the accessors and the builder for two flags that say how
 * the load is shown.
 */
package com.melvalin.client.activity.globalsearch.searchstates;

import lombok.Builder;
import lombok.Getter;

/**
 * Posted while one category's page loads.
 */
@Getter
@Builder
public class SelectedTabLoadingState {
    private boolean isLoadMore;
    private boolean isFullScreenLoader;
}
