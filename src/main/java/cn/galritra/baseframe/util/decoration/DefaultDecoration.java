package cn.galritra.baseframe.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration of a RecyclerView: a gap of the divider size between items (and, with
 * includeVisible, around the edges too), painted in the divider colour.
 * Written in Java so Kotlin callers can use both setColor(x) and color = x.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = 1;
    private boolean includeVisible = false;
    private DividerOrientation orientation = DividerOrientation.VERTICAL;

    public DefaultDecoration(Context context) {
        this.context = context;
        // Transparent by default: gaps are reserved but show the background until a colour is set.
        paint.setColor(0x00000000);
    }

    public int getColor() {
        return paint.getColor();
    }

    /** The colour value itself (not a resource id). */
    public void setColor(int color) {
        paint.setColor(color);
    }

    public boolean getIncludeVisible() {
        return includeVisible;
    }

    public void setIncludeVisible(boolean includeVisible) {
        this.includeVisible = includeVisible;
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    /** The divider size in pixels. */
    public void setDivider(int size) {
        setDivider(size, false);
    }

    /** The divider size, in dp when [dp] is true, else in pixels. */
    public void setDivider(int size, boolean dp) {
        // dp is converted to px and rounded; for example, 1 dp at xhdpi (density 2) gives 2 px.
        this.size = dp ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics())) : size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        // Any layout manager other than a grid counts as one column, so every item is its own row.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        // Finds the first position of the last row. With count 10 and spanCount 3, (9 / 3) * 3 =
        // 9, so only position 9 is in the last row.
        boolean lastRow = position >= (count - 1) / spanCount * spanCount;
        // VERTICAL and GRID.
        if (orientation != DividerOrientation.HORIZONTAL) {
            // Inner rows get only the gap below them; the outer edges get a gap only with
            // includeVisible.
            outRect.top = firstRow ? (includeVisible ? size : 0) : 0;
            outRect.bottom = lastRow ? (includeVisible ? size : 0) : size;
        }
        // HORIZONTAL and GRID.
        if (orientation != DividerOrientation.VERTICAL) {
            // Each column takes an equal share of the gaps, so the items keep one width.
            int gaps = includeVisible ? spanCount + 1 : spanCount - 1;
            int share = gaps * size / spanCount;
            // Worked example with size 30 and 3 columns, no includeVisible: share 20, left/right
            // 0/20, 10/10, 20/0. With includeVisible: share 40, left/right 30/10, 20/20, 10/30.
            // Neighbouring sides add up to 30. Integer division can lose a pixel when size is
            // small compared to spanCount.
            int left = includeVisible ? size - column * size / spanCount : column * size / spanCount;
            outRect.left = left;
            outRect.right = share - left;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets are recomputed for every child, then the four bands around it are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // The top and bottom bands stretch over the side offsets, so they also cover the
            // corners.
            canvas.drawRect(l - offsets.left, t - offsets.top, r + offsets.right, t, paint);
            canvas.drawRect(l - offsets.left, b, r + offsets.right, b + offsets.bottom, paint);
            canvas.drawRect(l - offsets.left, t, l, b, paint);
            canvas.drawRect(r, t, r + offsets.right, b, paint);
        }
    }
}
