/*
 * Binds a search-results group header. inflate inflates the layout and optionally adds it to the
 * parent. It then finds the group title and the see-less text, throwing if either is missing. The
 * LinearLayoutCompat root doubles as seeLessContainer, so those two fields point at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melvalin.client.R;

public final class SearchCompaniesGroupTitleBinding implements ViewBinding {

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView seeLess;

    @NonNull
    public final LinearLayoutCompat seeLessContainer;

    public SearchCompaniesGroupTitleBinding(@NonNull final LinearLayoutCompat rootView,
                                            @NonNull final TextView groupTitle,
                                            @NonNull final TextView seeLess,
                                            @NonNull final LinearLayoutCompat seeLessContainer) {
        this.root = rootView;
        this.groupTitle = groupTitle;
        this.seeLess = seeLess;
        this.seeLessContainer = seeLessContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchCompaniesGroupTitleBinding inflate(@NonNull final LayoutInflater inflater,
                                                           @NonNull final ViewGroup parent,
                                                           final boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout parameters from the
        // parent. The view is then added by hand only when attachToParent is true.
        final View root = inflater.inflate(R.layout.search_companies_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final int id;
        // groupTitle is checked before seeLess, so when both are missing only groupTitle's name
        // appears in the exception.
        final TextView groupTitle = root.findViewById(R.id.groupTitle);
        if (groupTitle == null) {
            id = R.id.groupTitle;
        } else {
            final TextView seeLess = root.findViewById(R.id.seeLess);
            if (seeLess == null) {
                id = R.id.seeLess;
            } else {
                // The root is passed twice, as the binding root and as seeLessContainer, so
                // changing the container's visibility or click handling acts on the whole header.
                return new SearchCompaniesGroupTitleBinding((LinearLayoutCompat) root, groupTitle, seeLess, (LinearLayoutCompat) root);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
