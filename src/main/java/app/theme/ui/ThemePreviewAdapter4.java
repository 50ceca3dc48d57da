/*
 * Shows theme rows, each with a name, a preview image, apply or download controls and a crown for
 * prime themes. Preview images are tried in this order: a drawable found through the theme's
 * package or this app, a local preview file, a remote URL loaded with Glide, and finally the
 * installed package's icon on a tinted round background. A RoundIconDrawable placeholder is shown
 * when every source fails. Decoded previews, icons and tint colours are cached by package name for
 * the adapter's lifetime, and release drops the context and the items.
 */
package app.theme.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.ThemeTabActivity;

import ui.drawable.RoundIconDrawable;
import model.ThemeItem;
import app.crop.FileUtils;
import stream.BitmapLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ThemePreviewAdapter4 extends BaseAdapter{

	/**
	 * These drawable names are tried in this order when a theme package does not name its preview
	 * in a string resource.
	 */
	public static final String[] previewNames = new String[] { "theme_preview1", "theme_preview", "preview", "preview1", "themepreview" };

	public Context context;
	public LayoutInflater inflater;

	public List<ThemeItem> items;

    public final HashMap bitmapCache;//own preview
	
	public final HashMap iconCache;//app icon
	public final HashMap colorCache;

	public final PackageManager packageManager;
	
	/**
	 * These are the round-background tints for icon previews; displayPreview picks one by position
	 * modulo 3.
	 */
	public final Integer[] colors = new Integer[] {0xff74cdff, 0xffeaf48d, 0xfffec44b, 0xffeaa3ff};
	
	public ThemePreviewAdapter4(Context context, List<ThemeItem> items){
		this.context = context;
		packageManager = context.getPackageManager();
		
		if (ThemeTabActivity.isSmallScreen) {
			Resources resources = context.getResources();
    	}
		
		bitmapCache = new HashMap();
		iconCache = new HashMap();
		colorCache = new HashMap();
		
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Decodes the preview file at previews, capped at 360x640, and keeps it in bitmapCache under
	 * the row's package name. The one-element array lets a cache entry exist before a bitmap is in
	 * it, so a failed decode leaves a null slot that is retried on the next call. bitmapCache is
	 * shared with loadThemeBitmap, so whichever method fills a package's slot first decides the
	 * bitmap that both methods return.
	 */
	public final Bitmap loadPreview(int position, String previews) {
        String packageName = items.get(position).packageName;
        Bitmap[] bitmapArray = (Bitmap[]) bitmapCache.get(packageName);

        if (bitmapArray == null) {
            bitmapArray = new Bitmap[1];
            bitmapCache.put(packageName, bitmapArray);
        }

        if (bitmapArray[0] == null) {
            bitmapArray[0] = BitmapLoader.decodeFile(360, 640, previews);
            if (bitmapArray[0] == null) {
                try {
					// An undecodable file is deleted so it is not decoded again, and any failure
					// to delete it is ignored.
					new File(previews).delete();
				} catch (Exception e) {
				}
            }
        }
        return bitmapArray[0];
    }
	
	/**
	 * Finds a preview drawable for packageName, decodes it at 360x640 and caches it in the same
	 * slots that loadPreview uses. Fixed package names and name suffixes map to drawables looked
	 * up under this app's package name, while any other package is asked for its own drawable. On
	 * a first call it returns null when items is null or no package context is found.
	 */
	public Bitmap loadThemeBitmap(String packageName) {
		int width = 360;
		int height = 640;
		Bitmap[] bitmapArray = (Bitmap[]) bitmapCache.get(packageName);
		Context packageContext = context;
		if (bitmapArray == null) {
			if (items == null) {
				return null;
			}
			try {
				// If the package is not installed, this app's context is used instead, so the
				// lookups below search this app's resources.
				packageContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				packageContext = context;
			}
			if (packageContext == null) {
				return null;
			}
			bitmapArray = new Bitmap[1];
			bitmapCache.put(packageName, bitmapArray);
		}
		if (bitmapArray[0] == null) {
			Resources themeResource = packageContext.getResources();
			int identifier = 0;
			// Both native names share one drawable. The suffix checks run from top to bottom, so
			// the first matching suffix wins.
			if (packageName.equals("com.oro.launcher.Native")) {
				identifier = themeResource.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
			} else if (packageName.equals("native")) {
				identifier = themeResource.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
			} else if(packageName.endsWith(".androidL")){
				identifier = themeResource.getIdentifier("theme_preview_android_n", "drawable", context.getPackageName());
			} else if (packageName.endsWith(".colortheme")) {
				identifier = themeResource.getIdentifier("theme_preview_color", "drawable", context.getPackageName());
			} else if (packageName.endsWith(".s8")) {
				identifier = themeResource.getIdentifier("theme_preview_s8", "drawable", context.getPackageName());
			} else if (packageName.endsWith(".unity")) {
				identifier = themeResource.getIdentifier("theme_preview_s8_unity", "drawable", context.getPackageName());
			} else if (packageName.endsWith(".cube_3d")) {
				identifier = themeResource.getIdentifier("theme_preview_android_cube_3d", "drawable", context.getPackageName());
			} 
			else if (packageName.endsWith(".wallpaper_adapter")) {
				identifier = themeResource.getIdentifier("theme_preview_color", "drawable", context.getPackageName());
			} else if (packageName.endsWith(".ios")) {
				identifier = themeResource.getIdentifier("theme_preview_ios", "drawable", context.getPackageName());
			} 
			else if ("com.welrovan.theme.Nature love".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_2_360", "drawable", context.getPackageName());
			} else if ("com.welrovan.theme.Neon love".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_3_360", "drawable", context.getPackageName());
			} else if ("com.welrovan.theme.Pink love".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_4_360", "drawable", context.getPackageName());
			} else if ("com.welrovan.theme.Black & purple gradient".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_2_360", "drawable", context.getPackageName());
			} else if ("com.welrovan.theme.Black & color".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_3_360", "drawable", context.getPackageName());
			} else if ("com.welrovan.theme.Black & white".equals(packageName)) {
				identifier = themeResource.getIdentifier("wallpaper_internal_thumbnail_4_360", "drawable", context.getPackageName());
			} else {
				// the theme package names its preview drawable in a string, otherwise a known drawable name is tried
				Resources resource = packageContext.getResources();
				int identifierFormString = 0;
				// The string resource holds the drawable's name. getIdentifier returns 0 when a
				// name is missing, in which case identifierFormString stays 0 and the list below
				// is tried.
				int prevNm = resource.getIdentifier("theme_preview1", "string", packageContext.getPackageName());
				if (prevNm > 0) {
					String result = resource.getString(prevNm);
					identifierFormString = resource.getIdentifier(result, "drawable", packageContext.getPackageName());
				}
				if (identifierFormString != 0) {
					identifier = identifierFormString;
				} else {
					// The first name whose id is above 0 wins; if no name matches, identifier
					// stays 0.
					for (int i=0;i<previewNames.length;i++) {
						String previewName = previewNames[i];
						int picId = resource.getIdentifier(previewName, "drawable", packageContext.getPackageName());
						if (picId > 0) {
							identifier = picId;
							break;
						}
					}
				}
			}
			bitmapArray[0] = BitmapLoader.decodeResource(themeResource, identifier, width, height);
		}
		return bitmapArray[0];
	}
	
	/**
	 * Releases each item and drops context, inflater and items. Afterwards getCount returns 0, and
	 * getItem and getView must not be called.
	 */
	public final void release() {
		context = null;
		inflater = null;
		for (ThemeItem item : items) {
			item.release();
		}
		items.clear();
		items = null;
	}

	/**
	 * Tries each preview source until one yields an image. Any exception or OutOfMemoryError ends
	 * with the placeholder, and an out-of-memory error first asks for garbage collection.
	 */
	public void displayPreview(ImageView previewIcon, ThemeItem item, int p) {
		try {
			Bitmap loadedThemeBitmap = loadThemeBitmap(item.packageName);
			if (loadedThemeBitmap != null) {
				previewIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				previewIcon.setImageBitmap(loadedThemeBitmap);
			} else {
				if (FileUtils.fileExists(item.previewPath) && !item.skipLocalPreview) {
                    setPreviewImage(previewIcon, item, p);
				} else {
					// Glide shows the placeholder while the URL loads, and a remote preview takes
					// precedence over the package icon.
					if (item.previewUrl != null) {
						Glide.with(context).load(item.previewUrl).placeholder(new RoundIconDrawable(context))
								.priority(Priority.HIGH).into(previewIcon);
                    } else {
						// The icon bitmap is fetched from the package manager only once per
						// package and is reused from iconCache after that.
						Bitmap bitmap = (Bitmap) iconCache.get(item.packageName);
						if (bitmap == null) {
							if(packageManager != null){
								try {
									 PackageInfo pInfo = packageManager.getPackageInfo(item.packageName, 0);
									 ApplicationInfo info = pInfo.applicationInfo;
									 Drawable drawable = null;
									 if (info != null) {
										 drawable = info.loadIcon(packageManager);
										if (drawable != null) {
											// On Android O and newer an adaptive icon's foreground
											// is used. Both casts throw for drawables that are not
											// bitmaps, and the catch below then leaves bitmap
											// null.
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
												BitmapDrawable bDrawable = (BitmapDrawable) ((AdaptiveIconDrawable) drawable).getForeground();
												bitmap = bDrawable.getBitmap();
											} else {
												BitmapDrawable bDrawable = (BitmapDrawable) drawable;
												bitmap = bDrawable.getBitmap();
											}
										}
									 }
									} catch (Exception e) {
									}
							}
						}
						if (bitmap != null) {
                             
							 // The tint is fixed for a package on first display: at position 4 it
							 // is colors[4 % 3], which is colors[1], and the package keeps that
							 // colour at any later position.
							 Integer color = (Integer) colorCache.get(item.packageName);
							 if (color == null) {
								 color=colors[p%3];
								 colorCache.put(item.packageName, color);
							 }
							 // round_view is cast to GradientDrawable so it can be recoloured with
							 // the tint.
							 previewIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_view));
							 ((GradientDrawable) previewIcon.getBackground()).setColor(color);
							 previewIcon.setImageBitmap(bitmap);
							 previewIcon.setScaleType(ImageView.ScaleType.CENTER);
							
                             iconCache.put(item.packageName, bitmap);
                            
						} else {
                             previewIcon.setImageDrawable(new RoundIconDrawable(context));
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			System.gc();
			previewIcon.setImageDrawable(new RoundIconDrawable(context));
		} catch (Exception e2) {
			previewIcon.setImageDrawable(new RoundIconDrawable(context));
		}
	}

	/**
	 * Fills previewImage from the cached or newly decoded local preview for row p. A null result
	 * shows the placeholder and also deletes the file through FileUtils.
	 */
	public final void setPreviewImage(ImageView previewImage, ThemeItem item, int p) {
		try {
			Bitmap bitmap = loadPreview(p, item.previewPath);
			if (bitmap == null) {
                previewImage.setImageDrawable(new RoundIconDrawable(context));
                FileUtils.deleteFile(item.previewPath);
			} else {
                previewImage.setImageDrawable(new BitmapDrawable(bitmap));
			}
		} catch (OutOfMemoryError e) {
			System.gc();
            previewImage.setImageDrawable(new RoundIconDrawable(context));
		}
	}
	
	@Override
	public int getCount() {
		if (items!=null) return items.size();
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled as they are. Every view below is set on each call, so nothing from a
		// previous item carries over.
		View row = convertView;
	  if (row == null) {
	  row = inflater.inflate(R.layout.theme_row, parent, false);
	  }
	  ThemeItem item = items.get(position);
	  TextView title = (TextView) row.findViewById(R.id.theme_name);
	  ImageView trashIcon = (ImageView) row.findViewById(R.id.trashIcon);
	  ImageView crownIcon = (ImageView) row.findViewById(R.id.crown);
	  // The preview goes into the view whose id is trashIcon.
	  displayPreview(trashIcon, item, position);
	  title.setText(item.name);
	  int downloadStatus = item.status;
	  View apply = row.findViewById(R.id.apply);
	  View download = row.findViewById(R.id.download);
	  // Status 1 shows apply, status 2 shows download, and any other value hides both.
	  if (downloadStatus == 1) {
		  apply.setVisibility(View.VISIBLE);
		  download.setVisibility(View.GONE);
	  } else {
		  apply.setVisibility(View.GONE);
		  if (downloadStatus == 2) {
		      download.setVisibility(View.VISIBLE);
		  } else {
			  download.setVisibility(View.GONE);
		  }
	  }
	  row.setTag(item.packageName);
	  
	  if(item.prime){
		  crownIcon.setVisibility(View.VISIBLE);
		  crownIcon.setImageResource(R.drawable.crown);
	  }else {
		  crownIcon.setVisibility(View.GONE);
      }
	  
	  return row;
	}
}
