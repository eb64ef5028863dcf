package gj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list holder a card is bound in; getPosition() is the card's place in its list.
 */
public abstract class BindArgs extends RecyclerView.ViewHolder {
    public BindArgs(View itemView) {
        super(itemView);
    }
}
