/*
 * A one-method callback, so a list adapter's click handler can be a lambda.
 */
package com.selrorio;

import android.view.View;

/** Click on a list cell: the cell's view, its position and which part was clicked. */
public interface OnRecycleViewCellClickListener {
    void onCellClick(View view, int position, int action);
}
