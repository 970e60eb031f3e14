package app.market.categories;

import android.app.Application;

import d.v.q0;
import d.v.r0;
import d.v.s0;

import app.ui.helpers.ViewHelper;
import app.market.model.MarketCategoryModel;

/**
 * Passes the application and the request to the CategoriesViewModel constructor.
 */
public class CategoriesViewModelFactory implements r0.b_2 {

    public final Application application;
    public final MarketCategoryModel categoryRequest;

    public CategoriesViewModelFactory(Application application, MarketCategoryModel categoryRequest) {
        this.application = application;
        this.categoryRequest = categoryRequest;
    }

    @Override
    public <T extends q0> T create(Class<T> modelClass) {
        // Accepts CategoriesViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException naming that class.
        if (modelClass.isAssignableFrom(CategoriesViewModel.class)) {
            return (T) new CategoriesViewModel(application, categoryRequest);
        }
        throw new IllegalArgumentException(ViewHelper.newBuilderWithString("Unknown ViewModel class: ").append(modelClass.getName()).toString());
    }

    @Override
    public q0 create(Class modelClass, d.v.v0.a extras) {
        // Extras are not read here; the call goes to s0.b with this factory.
        return s0.b(this, modelClass, extras);
    }
}
