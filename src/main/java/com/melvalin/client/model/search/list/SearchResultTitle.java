/*
 * Header row for a search category, carrying the item count and whether a see-more row follows. It
 * passes the superclass a different fixed flag set than SearchResultItem does, and its equality
 * includes the inherited state.
 */
package com.melvalin.client.model.search.list;

import androidx.annotation.Keep;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@EqualsAndHashCode(callSuper = true)
@ToString
public class SearchResultTitle extends SearchResultBase implements Serializable {
   @Getter
   @Setter
   private int count = 0;
   @Getter
   @Setter
   private boolean seeMore;

   @Getter
   @Setter
   private boolean isSelected;

   public SearchResultTitle(SearchCategoryTypesEnum searchCategoryTypesEnum, boolean hasSeeMoreItem, int count) {
      super(searchCategoryTypesEnum, true, false,false);
      this.seeMore = hasSeeMoreItem;
      this.count = count;
   }

   @Override
   public boolean canEqual(Object o) {
      return o instanceof SearchResultTitle;
   }
}
