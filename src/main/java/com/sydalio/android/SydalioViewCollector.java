/*
 * Gathers the strings a single view displays and records where they appear, as a ResultCallback
 * that is handed one View per onResult call. Each found string becomes a
 * SydalioManager.StringPosition, built by SydalioManager.createStringPosition and appended to a
 * list the caller owns. Text and hint are recorded under the view's tagged string id, or under an
 * empty key when there is no tag or the helper has no translation for it. Action-bar and
 * bottom-navigation items are matched to menu metadata by resource entry name, and their labels
 * are read reflectively from private fields. Navigation drawer rows are only tagged here, so a
 * row's key applies only if the row is visited after its NavigationMenuView.
 */
package com.sydalio.android;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.context.LocalizationHelper;
import app.context.ResultCallback;
import app.localization.AppLog;
import app.localization.MenuModel;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class SydalioViewCollector implements ResultCallback {
	
	/**
	 * Shared manager: this class reads its translation lookup and resources, and sets its useOcr
	 * flag.
	 */
	public final SydalioManager helper;
	/**
	 * Caller-owned destination; entries are only appended, so one view can add several, for
	 * example its text and its hint.
	 */
	public final List<SydalioManager.StringPosition> collected;
	
	public SydalioViewCollector(SydalioManager _helper, List<SydalioManager.StringPosition> dest) {
		helper = _helper;
		collected = dest;
	}
	
	@Override
	public final void onResult(Object o)  {
		// Unchecked cast outside any try block: a non-View argument throws ClassCastException to
		// the caller.
		View view = (View) o;
		
		// A substring match on the fully qualified class name; it only raises the OCR flag, and
		// collection still continues below.
		if(view.getClass().getName().contains("AndroidComposeView")) {
			helper.useOcr = true;
		}
		
		boolean isTextView = (view instanceof TextView);
		
		
		// A tag of another type would throw ClassCastException here, outside the try blocks.
		String key = (String) view.getTag(R.id.SYDALIO_TEXT_STRINGID_KEY);
		TextView textView = null;
		
		// Example: a tag "greeting" with no translation takes this branch, so the text is recorded
		// with key "" exactly as if no tag were set.
		if (key == null || !helper.hasTranslation(key))
		{
			if (isTextView) {
				textView = (TextView)view;
			}
			
			try {
				CharSequence chars;
				// Without a key, a view that is not a TextView contributes no text, unlike the
				// keyed branch, which tries reflection.
				if (isTextView) {
					chars = textView.getText();
				} else {
					chars = null;
				}
				if (chars != null) {
					// no key given; collect the value with an empty key
					String value = chars.toString();
					SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, "", value, view);
					this.collected.add(sp);
				}
			} catch (Exception e) {
				AppLog.warn(new StringBuilder("Screenshot Text without key Exception: ")
						.append(e.toString()).toString());
			}		
			
		}
		else {
			
			AppLog.verbose("collect String from %s, tag for SYDALIO_TEXT_STRINGID_KEY is %s", view, key);
			
			if (isTextView) {
				textView = (TextView)view;
			}
			
			try {
				CharSequence chars;
				if (isTextView) {
					chars = textView.getText();
				} else {
					// Calls a public no-argument getText on any view type; if that method is
					// missing, NoSuchMethodException is caught below, logged, and nothing is
					// added.
					Method method = view.getClass().getMethod("getText");
					chars = (CharSequence)method.invoke(view);
				}
				// A null text is still recorded as "" so that the key itself is collected.
				if (chars == null) {
					chars = "";
				}
				String value = chars.toString();
				SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, key, value, view);
				this.collected.add(sp);
				
	        } catch (Exception e) {
	        	AppLog.warn(new StringBuilder("Screenshot Text with key Exception: ")
	        			.append(e.toString()).toString());
	        }
		}

        // Reuses the key variable for the hint tag, because the text key is no longer needed.
        key = (String) view.getTag(R.id.SYDALIO_HINT_STRINGID_KEY);
        
        // Looks up the parent's class hierarchy by name; when it is a TextInputLayout, hint
        // entries are positioned against that parent instead of the field.
        boolean isInputLayout = LocalizationHelper.hasSuperclassNamed(view.getParent().getClass(), "TextInputLayout");
        
        if(key == null || !helper.hasTranslation(key)) {
            
			if (isTextView) {
				textView = (TextView)view;
			}
	        
	        try {
	        	CharSequence chars = null;
	        	if (isTextView) {
	        		chars = textView.getHint();
	        	}
	        	if (chars != null) {
	        		// no key given; collect the value with an empty key
	        		String value = chars.toString();
	        		SydalioManager.StringPosition sp;
	        		if (isInputLayout) {
		        		// The parent is cast to View so that the recorded position is the whole
		        		// input layout.
		        		sp = SydalioManager.createStringPosition(helper, "", value, (View)view.getParent());
		        	} else {
		        		sp = SydalioManager.createStringPosition(helper, "", value, view);
		        	}
	        		this.collected.add(sp);
	        	}
	        } catch (Exception e) {
	        	AppLog.warn(new StringBuilder("Screenshot Hint without key Exception: ")
	        			.append(e.toString()).toString());
	        }	        
        } else {
        	AppLog.verbose("collect String from %s, tag for SYDALIO_HINT_STRINGID_KEY is %s", view, key);
            
			if (isTextView) {
				textView = (TextView)view;
			}
        	
        	try {
        		CharSequence chars;
				if (isTextView) {
        			chars = textView.getHint();
        		} else {
        			Method method = view.getClass().getMethod("getHint");
        			chars = (CharSequence)method.invoke(view);
        		}
        		if (chars == null) {
					chars = "";
				}
        		String value = chars.toString();
	        	SydalioManager.StringPosition sp;
	        	if (isInputLayout) {
	        		sp = SydalioManager.createStringPosition(helper, key, value, (View)(view.getParent()));
	        	} else {
	        		sp = SydalioManager.createStringPosition(helper, key, value, view);
	        	}
	        	this.collected.add(sp);
	        	
	        } catch (Exception e) {
	        	AppLog.warn(new StringBuilder("Screenshot Hint with key Exception: ")
	        			.append(e.toString()).toString());
	        }        	
        }
        
		// Compares the simple class name, so a class with this name in any package matches.
		if (view.getClass().getSimpleName().equals("ActionMenuItemView")) {
			
			try {
				
				int id = view.getId();
				
				// Throws when the view's id is not a resource; the outer catch then drops this
				// item silently.
				String entryName = helper.resources.getResourceEntryName(id);
				
				MenuModel menuModel = LocalizationHelper.metaData.findMenu(null, entryName);
				
				if (menuModel != null) {
					
					if (menuModel.title != null) {
						
						String title = null;
						try {
							// Reads the title from the item data's private field; any failure,
							// including a null title, leaves title null and adds nothing.
							Field fieldItem = view.getClass().getDeclaredField("mItemData");
							fieldItem.setAccessible(true);
							Object mItemData = fieldItem.get(view);
							
							Field fieldTitle = mItemData.getClass().getDeclaredField("mTitle");
							fieldTitle.setAccessible(true);
							title = fieldTitle.get(mItemData).toString();
							
						} catch (Exception e) {
							
						}
		        		if (title != null) {
		        			SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, menuModel.title, title, view);
		        			this.collected.add(sp);
		        		}
			        }					
					
					// The condensed title is recorded as a separate entry under its own key, so
					// one action item can yield two entries.
					if (menuModel.titleCondensed != null) {
						
						String titleCondensed = null;
						try {
							Field fieldItem = view.getClass().getDeclaredField("mItemData");
							fieldItem.setAccessible(true);
							Object mItemData = fieldItem.get(view);

							Field fieldTitle = mItemData.getClass().getDeclaredField("mTitleCondensed");
							fieldTitle.setAccessible(true);
							titleCondensed = fieldTitle.get(mItemData).toString();
							
						} catch (Exception e) {
							
						}
		        		if (titleCondensed != null) {
		        			SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, menuModel.titleCondensed, titleCondensed, view);
		        			this.collected.add(sp);
		        		}
	        		}
				}
			} catch (Exception e) {
				
			}
		}
		
		// No strings are collected here. Each visible row's TextView is tagged with its menu title
		// key, so it is collected under that key when the collector reaches it. Rows are matched
		// to a menu item through its own item data, or by title for a plain TextView row.
		if (view instanceof NavigationMenuView) {
			
			List<MenuItem> menuItems;
			
			try {
				
				NavigationMenuView menuView = (NavigationMenuView) view;
				
				// If the parent is not a NavigationView, the cast throws and the outer catch skips
				// the whole menu.
				NavigationView parent = (NavigationView) menuView.getParent();
				Menu menu = parent.getMenu();
				
				// This flat list is used only to match plain TextView rows by title.
				menuItems = helper.collectMenuItems(menu);
				
				// Each visible child row is visited through its own view holder. A row with no
				// view holder is skipped.
				for (int i = 0; i < menuView.getChildCount(); i++) {
					
					View v = null;
					MenuItem item = null;
					
					NavigationMenuView vv = (NavigationMenuView) view;
					
					RecyclerView.ViewHolder vh = vv.getChildViewHolder(vv.getChildAt(i));
					if (vh == null) {
						continue;
					}
					final View view2 = vh.itemView;
					
					if (view2 instanceof NavigationMenuItemView) {
						// An item row uses its own menu item. A plain TextView row takes the
						// menu item with the same title.
						NavigationMenuItemView mlmv = (NavigationMenuItemView) view2;
						item = mlmv.getItemData();
						// When the row holds several TextView children, the last one found is
						// tagged.
						for (int j = 0; j < mlmv.getChildCount(); j++) {
							View vx = mlmv.getChildAt(j);
							if (vx instanceof TextView) {
								v = (TextView) vx;
							}
						}
					}
					else if (view2 instanceof TextView) {
						v = (TextView) view2;
						// Plain rows carry no item data, so they are matched by their displayed
						// text.
						item = findMenuItemByTitle(menuItems, ((TextView) view2).getText());
					}
					
					if (v != null && item != null) {
						
						int nvID = item.getItemId();
						String navEntryName = helper.resources.getResourceEntryName(nvID);
						MenuModel menuModel = LocalizationHelper.metaData.findMenu(null, navEntryName);
						
						// Only the tag is written; the string is picked up when this TextView is
						// itself passed to onResult.
						v.setTag(R.id.SYDALIO_TEXT_STRINGID_KEY, menuModel.title);
					}
				}
				
			} catch (Exception e) {
				
			}
		}		
		
		// Matched by simple class name; the large label maps to the title key and the small label
		// to the condensed key.
		if (view.getClass().getSimpleName().equals("BottomNavigationItemView")) {

			try {

				int id = view.getId();

				String entryName = helper.resources.getResourceEntryName(id);

				MenuModel menuModel = LocalizationHelper.metaData.findMenu(null, entryName);

				if (menuModel != null) {

					if (menuModel.title != null) {

						String mLargeLabel = null;
						try {
							Field fieldItem = view.getClass().getDeclaredField("mLargeLabel");
							fieldItem.setAccessible(true);
							// The private field must hold a TextView; otherwise the cast fails,
							// mLargeLabel stays null and no entry is added.
							TextView mLargeLabelTextView = (TextView) fieldItem.get(view);

							mLargeLabel = mLargeLabelTextView.getText().toString();

						} catch (Exception e) {

						}
		        		if (mLargeLabel != null) {
		        			SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, menuModel.title, mLargeLabel, view);
		        			this.collected.add(sp);
		        		}
			        }

					if (menuModel.titleCondensed != null) {

						String mSmallLabel = null;
						try {
							// The small label is read independently, so a failure here does not
							// remove an entry already added for the large label.
							Field fieldItem = view.getClass().getDeclaredField("mSmallLabel");
							fieldItem.setAccessible(true);
							TextView mSmallLabelTextView = (TextView) fieldItem.get(view);

							mSmallLabel = mSmallLabelTextView.getText().toString();

						} catch (Exception e) {

						}
						if (mSmallLabel != null) {
							SydalioManager.StringPosition sp = SydalioManager.createStringPosition(helper, menuModel.titleCondensed, mSmallLabel, view);
							this.collected.add(sp);
						}
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Linear scan returning the first item whose title string equals text. For titles "Home",
	 * "Home", "Settings", the text "Home" returns the first item. It returns null for an empty
	 * list, a null text or no match.
	 */
	private static MenuItem findMenuItemByTitle(List<MenuItem> items, CharSequence text) {
		for (MenuItem candidate : items) {
			CharSequence title = candidate.getTitle();
			// Titles are compared through toString, so styled CharSequences match on their
			// characters alone.
			if (title != null && text != null && title.toString().equals(text.toString())) {
				return candidate;
			}
		}
		return null;
	}
}
