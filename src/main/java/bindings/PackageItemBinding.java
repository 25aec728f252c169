/*
 * Holds the views of one package item as public fields. It does no inflating or lookup: the public
 * constructor takes views the caller has already found and stores them as given, nulls included.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;

/**
 * Hand-written view binding for res/layout/package_item.xml (PackageAdapter).
 */
public final class PackageItemBinding {
  private final LinearLayout rootView;
  public final MaterialCardView card;
  public final TextView name;
  public final TextView label;
  public final TextView picture;
  public final TextView premium;
  public final TextView style;
  public final TextView variation;

  /** Sets every field; the last parameter only keeps this apart from the public constructors. */
  private PackageItemBinding(LinearLayout rootView, MaterialCardView card, TextView name, TextView label,
        TextView picture, TextView premium, TextView style, TextView variation, Void allFields) {
    this.rootView = rootView;
    this.card = card;
    this.name = name;
    this.label = label;
    this.picture = picture;
    this.premium = premium;
    this.style = style;
    this.variation = variation;
  }

  public PackageItemBinding(LinearLayout root, MaterialCardView card, TextView name, TextView label,
        TextView picture, TextView premium, TextView style, TextView variation) {
    // Passing null as the last argument selects the private field-setting constructor; that value
    // is never stored.
    this(root, card, name, label, picture, premium, style, variation, null);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
