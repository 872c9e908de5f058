// Stand-in for the swipe-menu library the app holds under package swipe (a row that can be swiped open), a library
// no registry here serves: only the members the app calls.
package swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a list watched by a [SwipeActionHelper]: swiped to the left, it shows the buttons added to it.
 */
public class SwipeViewHolder extends RecyclerView.ViewHolder {
    final List<SwipeAction> actions = new ArrayList<>();

    public SwipeViewHolder(View itemView) {
        super(itemView);
    }

    /** Adds a button at the right end of the row's menu. */
    public void addAction(SwipeAction action) {
        actions.add(action);
    }
}
