/*
 * Shows a mixed list of section headers and credit cards in a RecyclerView, diffing submitted
 * lists by card id or header resource id. Headers are plain TextViews built in code; cards are
 * inflated rows whose border, check mark and buttons depend on whether the list is selectable.
 * Each card row's taps go to a fresh CardSelectionObserver, which updates the selection flags in
 * the current list, redraws the changed rows and then reports the card to the selection listener
 * given to the constructor.
 */
package app.cards.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.cards.model.CardListItem;
import app.cards.model.CreditCard;
import app.ui.binding.CardItemBinding2;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.Objects;

public class CardListAdapter
        extends ListAdapter<CardListItem, RecyclerView.ViewHolder> {

  public static final DiffUtil.ItemCallback<CardListItem> DIFF_CALLBACK =
          new DiffUtil.ItemCallback<CardListItem>() {
            @Override
            public boolean areItemsTheSame(
                    CardListItem oldItem, CardListItem newItem) {
              // Cards match by id and headers by title resource, so a card is never treated as the
              // same item as a header.
              return oldItem.isCard() && newItem.isCard() && Objects.equals(oldItem.card.getId(), newItem.card.getId()) ||
                     oldItem.isHeader() && newItem.isHeader() && Objects.equals(oldItem.titleResId, newItem.titleResId);
            }

            @Override
            public boolean areContentsTheSame(
                    CardListItem oldItem, CardListItem newItem) {
              // Relies on the Lombok equals of CardListItem, which also compares the card's
              // fields, including its selected flag, and the header's first flag.
              return oldItem.equals(newItem);
            }
          };

  public final boolean selectable;
  public final ValueCallback<CreditCard> selectionListener;

  public CardListAdapter(boolean selectable, ValueCallback<CreditCard> selectionListener) {
    super(DIFF_CALLBACK);
    this.selectable = selectable;
    this.selectionListener = selectionListener;
    // Set in the constructor because RecyclerView refuses to change this once the adapter has
    // observers.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    // Headers use their string resource id as the row id and cards use their own id, both widened
    // to long.
    return getItem(position).isHeader() ? getItem(position).titleResId : getItem(position).card.getId();
  }

  @Override
  public int getItemViewType(int position) {
    // 1 is the card row type
    return getItem(position).isHeader() ? HeaderViewHolder.VIEW_TYPE_HEADER : 1;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
          @NonNull ViewGroup parent, int viewType) {
    // Any view type other than the header type builds a card row.
    switch (viewType) {
      case HeaderViewHolder.VIEW_TYPE_HEADER: {
        final Context context = parent.getContext();
        TextView titleView = new TextView(context);
        // onBindViewHolder casts these params back to RecyclerView.LayoutParams to set the top
        // margin, so the header view must keep this type.
        RecyclerView.LayoutParams params =
            new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(params);
        titleView.setTypeface(ResourcesCompat.getFont(context, R.font.source_sans_pro));
        titleView.setTextColor(Color.parseColor("#99000000"));
        // The single-argument setTextSize takes scaled pixels, so this is 14sp.
        titleView.setTextSize(14);
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        return new HeaderViewHolder(titleView);
      }
      default:
        return new CardViewHolder(
                CardItemBinding2.bind(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_credit_card_holder, parent, false)));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CardListItem item = getItem(position);
    if (holder instanceof HeaderViewHolder) {
      HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
      headerHolder.titleView.setText(item.titleResId);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) headerHolder.titleView.getLayoutParams();
      // Only headers after the first one get a top margin
      if (item.first) {
        params.topMargin = 0;
      } else {
        params.topMargin = (int) AppUtils.dpToPx(16);
      }
      headerHolder.titleView.setLayoutParams(params);
    } else if (holder instanceof CardViewHolder) {
      CardViewHolder cardHolder = (CardViewHolder) holder;
      CreditCard card = item.card;
      // A new observer is made on every bind; it holds only the adapter, so each row's listeners
      // see the adapter's current list when tapped.
      CardSelectionObserver selectionObserver = new CardSelectionObserver(this);
      Context context = cardHolder.context;
      CardItemBinding2 binding = cardHolder.binding;
      // The red border marks the selected card only in selectable mode; otherwise every card keeps
      // the normal border even if its flag is set.
      int borderColor = ContextCompat.getColor(
          context, selectable && card.getIsSelected() ?
              R.color.red500 : R.color.borderColor);
      binding.card.setStrokeColor(borderColor);
      boolean isSelected = selectable && card.getIsSelected();
      binding.card.setSelected(isSelected);
      // The more-options button and the check mark are shown in opposite modes: the button only
      // when not selectable, the check mark only for the selected card in selectable mode.
      binding.imgBtnMoreOptions.setVisibility(!selectable ? View.VISIBLE : View.GONE);
      binding.imgCheckMark.setVisibility(selectable && Boolean.TRUE.equals(card.getIsSelected()) ?
          View.VISIBLE : View.GONE);
      // True only for a non-null, non-empty name.
      boolean hasName = Boolean.TRUE ==
          !(card.getCardName() == null || card.getCardName().isEmpty());
      binding.txtCardDescription.setVisibility(hasName ? View.VISIBLE : View.GONE);
      // With a name, the title is the name and the description is the masked number; without one,
      // the title is the masked number and the description stays hidden.
      binding.txtCardTitle.setText(
          hasName ? card.getCardName() :
              card.getMaskedNumber(context));
      binding.txtCardDescription.setText(card.getMaskedNumber(context));
      AppUtils.loadImage(
          context,
          card.getImage(),
          card.getImage(),
          binding.imgThumbnail,
          ContextCompat.getDrawable(
              context,
              R.drawable.ic_credit_card_placeholder),
          false, true, null, false);
      binding.imgBtnMoreOptions.setOnClickListener(new CardClickListener(selectionObserver, card));
      // Tapping the whole card selects it only in selectable mode; the more-options button above
      // forwards taps in every mode.
      if (selectable) {
        binding.card.setOnClickListener(new CardContainerClickListener(selectionObserver, card));
      }
    }
  }
}
