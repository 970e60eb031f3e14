/*
 * Builds PaymentMethodViewModel instances for a ViewModelProvider, giving each one the selectable
 * flag, an ApiService made once per factory from the default API client, and the user's token and
 * language from the context.
 */
package app.cards.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppUtils;

public class CardViewModelFactory implements ViewModelProvider.Factory {
  public final boolean selectable;
  public final Context context;
  public final ApiService repository;

  public CardViewModelFactory(boolean selectable, Context context) {
    this.selectable = selectable;
    this.context = context;
    repository =
        ApiClients.getDefaultClient().create(ApiService.class);
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Passes for PaymentMethodViewModel itself or any of its supertypes; the cast to T is
    // unchecked.
    if (modelClass.isAssignableFrom(PaymentMethodViewModel.class)) {
      // The sign-in token and language are read from the context once, when the view model is created.
      return (T) new PaymentMethodViewModel(
          selectable,
          repository,
          AppUtils.getToken(context),
          AppUtils.getLanguage(context)
      );
    } else {
      // Any other requested class fails here instead of returning a view model of the wrong type.
      throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
  }
}
