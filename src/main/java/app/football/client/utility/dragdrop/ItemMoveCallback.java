package app.football.client.utility.dragdrop;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and drop of a list's rows (for an ItemTouchHelper): a long press picks a row up, moving it
 * up or down moves it in the adapter, and dropping it lets the adapter keep the new order.
 * Rows are not swiped away.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    /** The adapter's part in drag and drop. */
    public interface ItemTouchHelperContract {
        /** The row at from is dragged over the row at to. */
        void onRowMoved(int from, int to);

        /** The row is picked up. */
        void onRowSelected(RecyclerView.ViewHolder holder);

        /** The row is dropped. */
        void onRowClear(RecyclerView.ViewHolder holder);
    }

    private final ItemTouchHelperContract adapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
                          @NonNull RecyclerView.ViewHolder target) {
        adapter.onRowMoved(holder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        // Swiping is off (isItemViewSwipeEnabled), so no row is ever swiped away.
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder != null) {
            adapter.onRowSelected(holder);
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);
        adapter.onRowClear(holder);
    }
}
