/*
 * Holds one Paint and three boolean role flags for a tool. The constructor sets the paint to a
 * red, non-anti-aliased stroke. Callers read the paint through getPaint and read or change the
 * flags through the getters and setters.
 */
package com.ixbenex.xdrawtool.Draw.ChangeColor.floodfill;

import android.graphics.Color;
import android.graphics.Paint;

public class ToolAttributes {
	public static final int MIN_THICKNESS = 1;
	protected Paint paint = null;
	protected boolean mutator = true;
	protected boolean selector = false;
	protected boolean dropper = false;
	
	public ToolAttributes(){
		paint = new Paint();
		// With anti-aliasing off, edge pixels are drawn in exactly the paint color instead of
		// being blended.
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
	}
	
	public final Paint getPaint() {
		return paint;
	}

	public boolean isMutator() {
		return mutator;
	}

	public void setMutator(boolean mutator) {
		this.mutator = mutator;
	}

	public boolean isSelector() {
		return selector;
	}

	public void setSelector(boolean selector) {
		this.selector = selector;
	}

	public boolean isDropper() {
		return dropper;
	}

	public void setDropper(boolean dropper) {
		this.dropper = dropper;
	}
}
