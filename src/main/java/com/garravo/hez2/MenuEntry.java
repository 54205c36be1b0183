/*
 * Plain holder of a menu item's position, optional label and icon. The no-argument constructor
 * gives position -1 with no label or icon, and isSelected returns false because no member assigns
 * the field.
 */
package com.garravo.hez2;

import android.graphics.drawable.Drawable;

public class MenuEntry
{
	private String label;
	private Drawable icon;
	private boolean selected;
	private int position;

	public MenuEntry()
	{
		this(-1, null, null);
	}

	public MenuEntry(int position, Drawable icon)
	{
		this(position, null, icon);
	}

	public MenuEntry(int position, String label, Drawable icon)
	{
		this.position = -1;
		this.label = label;
		this.icon = icon;
		this.position = position;
	}

	public String getLabel()
	{
		return this.label;
	}

	public Drawable getIcon()
	{
		return this.icon;
	}

	public int getPosition()
	{
		return this.position;
	}

	public boolean isSelected()
	{
		return this.selected;
	}
}
