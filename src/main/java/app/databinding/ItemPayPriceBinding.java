/*
 * The inflate overloads inflate item_pay_price and pass the root to bind, which resolves twelve
 * children in field order, from cardView through tvTime, and only then creates the binding.
 * Besides the ConstraintLayout root it keeps a nested ConstraintLayout clContent, a CardView, two
 * plain Views discount and discount_money, an ImageView and seven TextViews. Every one of the
 * twelve is required, so a layout lacking any of them makes bind throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.game.mail.R;

/**
 * Holds the ConstraintLayout root of item_pay_price and the views the code reads from it.
 */
public final class ItemPayPriceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView;

    /**
     * clContent is a ConstraintLayout below the root, a different object from rootLayout.
     */
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Typed as plain View, like discount_money, so bind accepts any view class for these two ids.
     */
    @NonNull
    public final View discount;

    @NonNull
    public final View discount_money;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHas;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceHead;

    @NonNull
    public final TextView tvPromo;

    @NonNull
    public final TextView tvTime;

    public ItemPayPriceBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
            @NonNull ConstraintLayout clContent, @NonNull View discount, @NonNull View discount_money,
            @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvHas,
            @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceHead,
            @NonNull TextView tvPromo, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.clContent = clContent;
        this.discount = discount;
        this.discount_money = discount_money;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvHas = tvHas;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvPriceHead = tvPriceHead;
        this.tvPromo = tvPromo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPayPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root without LayoutParams built from its layout
        // attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_pay_price detached, adds it to parent when attachToParent is true, and binds
     * it.
     */
    @NonNull
    public static ItemPayPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the item_pay_price root, and parent, when
        // given, only decides the LayoutParams type.
        View root = inflater.inflate(R.layout.item_pay_price, parent, false);
        if (attachToParent) {
            // Parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated item_pay_price, or throws NullPointerException naming the
     * first one not found.
     */
    @NonNull
    public static ItemPayPriceBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out with id left on that view; e.g. if tvHas and tvPromo
        // are both missing, id is R.id.tvHas and the later lookups, including tvPromo, never run.
        missingId: {
            id = R.id.cardView;
            // Assigning to CardView checks the found view's class, so a view with this id of
            // another type throws ClassCastException rather than reaching the missing-view path.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.discount;
            View discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.discount_money;
            View discount_money = ViewBindings.findChildViewById(rootView, id);
            if (discount_money == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvHas;
            TextView tvHas = ViewBindings.findChildViewById(rootView, id);
            if (tvHas == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceHead;
            TextView tvPriceHead = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHead == null) {
                break missingId;
            }

            id = R.id.tvPromo;
            TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
            if (tvPromo == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Only here is rootView cast, after all twelve lookups; a root other than
            // ConstraintLayout throws ClassCastException.
            return new ItemPayPriceBinding((ConstraintLayout) rootView, cardView, clContent, discount,
                    discount_money, ivIcon, tvDesc, tvHas, tvOldPrice, tvPrice, tvPriceHead, tvPromo, tvTime);
        }
        // The message ends with the package:id/name form from getResourceName and names only the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
