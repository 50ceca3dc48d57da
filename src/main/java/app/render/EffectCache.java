/*
 * Keeps one lazily created EffectCache whose map stores TransitionEffect objects by integer type
 * code, so each code builds its effect once and later calls get the same object back. getEffect
 * checks the map first, builds the effect for a known code through the switch, and then stores it.
 * getInstance(true) empties that map, so the next lookups build fresh effects. The second
 * constructor fills the same fields with a Canvas, two Paints and an int pair instead, so its
 * objects hold drawing state rather than an effect map.
 */
package app.render;

import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.model.creative.launcher.LauncherApplication;

import java.util.HashMap;

import transitions.BasicTransition;
import transitions.IndexedTransition;
import transitions.PlainTransition;
import transitions.SidedTransition;
import transitions.SidedVariantTransition;
import transitions.SimpleTransition;
import transitions.StyledTransition;
import transitions.ToggledTransition;
import transitions.TransitionEffect;
import transitions.VariantTransition;

public final class EffectCache
{
  /**
   * Created on the first getInstance call, through the no-argument constructor.
   */
  public static EffectCache instance;
  public final Object effects;
  public final int cacheSize;
  public final Object floatBuffer;
  public final Object camera;
  public final Object matrix;

  public EffectCache()
  {

    matrix = new Matrix();
    camera = new Camera();
    floatBuffer = new float[2];
    int cacheSizeConfig = 2131427351;
    // The integer is read from an app resource through the application context, so that context
    // must exist before the first getInstance call.
    cacheSize = LauncherApplication.getContext().getResources().getInteger(cacheSizeConfig);
    effects = new HashMap(1);
  }

  public static EffectCache getInstance(boolean clear)
  {
    if (instance == null)
      instance = new EffectCache();
    else if (clear)
      ((HashMap)instance.effects).clear();
    return instance;
  }

  public TransitionEffect getEffect(int type)
  {
    TransitionEffect result = null;

    if (effects != null) {
      result = (TransitionEffect)((HashMap)effects).get(Integer.valueOf(type));
    }
    if (result != null) {
      return result;
    }
    // Codes outside the listed cases, such as 4106, leave result null. Null is returned and
    // nothing is cached, so such codes go through the switch on every call.
    switch (type) {
      case 4096:
        result = new IndexedTransition(0);
        break;
      case 4097:
        result = new VariantTransition(2);
        break;
      case 4098:
        result = new IndexedTransition(1);
        break;
      case 4099:
        result = new SidedTransition(true);
        break;
      case 4100:
        result = new SidedTransition(false);
        break;
      case 4101:
        result = new SidedVariantTransition(true, 1);
        break;
      case 4102:
        result = new SidedVariantTransition(false, 1);
        break;
      case 4103:
        result = new SidedVariantTransition(true, 0);
        break;
      case 4104:
        result = new SidedVariantTransition(false, 0);
        break;
      case 4105:
        result = new ToggledTransition(true);
        break;
      case 4112:
        result = new ToggledTransition(false);
        break;
      case 4113:
        result = new StyledTransition(0);
        break;
      case 4114:
        result = new BasicTransition();
        break;
      case 4115:
        result = new PlainTransition();
        break;
      case 4116:
        result = new VariantTransition(0);
        break;
      case 4117:
        result = new StyledTransition(1);
        break;
      case 4118:
        result = new VariantTransition(1);
        break;
      case 4119:
        result = new SimpleTransition();
        break;
    }


    if (result != null) {
      if (effects != null) {
        ((HashMap)effects).put(Integer.valueOf(type), result);
      }
    }

    return result;
  }

  // Sets up a canvas and a blur paint scaled to the given size
  public EffectCache(int size)
  {
    new Rect();
    matrix = new int[2];
    cacheSize = size;
    effects = new Canvas();
    floatBuffer = new Paint(3);
    ((Paint)floatBuffer).setMaskFilter(new BlurMaskFilter(size * 0.010416667F, BlurMaskFilter.Blur.NORMAL));
    camera = new Paint(3);
  }
}
