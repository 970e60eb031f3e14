/*
 * ViewModelProvider factory that builds CategoriesViewModel with the stored application and
 * category request, because the view model's constructor needs both.
 */
package app.market.categories;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.helpers.ViewHelper;
import app.market.model.MarketCategoryModel;

public class CategoriesViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final MarketCategoryModel categoryRequest;

    public CategoriesViewModelFactory(Application application, MarketCategoryModel categoryRequest) {
        this.application = application;
        this.categoryRequest = categoryRequest;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts CategoriesViewModel or any supertype of it, such as ViewModel itself; any other
        // class raises IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(CategoriesViewModel.class)) {
            // Each call builds a new instance; ViewModelProvider does the caching.
            return (T) new CategoriesViewModel(application, categoryRequest);
        }
        throw new IllegalArgumentException(ViewHelper.newBuilderWithString("Unknown ViewModel class: ").append(modelClass.getName()).toString());
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Extras are not read here; the call goes to create(Class) of this factory.
        return create(modelClass);
    }
}
