/*
 * Renders a fireworks scene with libGDX: a background Image on a Stage, with pooled particle
 * effects drawn over it. create loads the firework textures and background, either from bundled
 * assets or from the content directory, then starts a launch cycle on a main-looper Handler.
 * scheduleLaunches posts ActionTask runnables at spread-out random delays, and addParticle obtains
 * a pooled effect per launch and posts it in a DispatchRunnable wrapped by TaskRunnable. Each
 * render frame draws the stage, steps every ParticleSlot through updateEffect, removes finished
 * slots and then replays mPendingAddList into addParticle. pause stops the repeating task and
 * clears all effects; resume rebuilds the background from the stored path and restarts the cycle.
 */
package app.firework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tcg.libgdxwallpaper.MainActivity;

import app.widget.TaskRunnable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class FireworkScene extends ApplicationAdapter implements LifecycleListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "Firework";

    public final Context mContext;
    /**
     * Empty or null selects bundled assets; otherwise bundle, emitter, kaboom and back.jpg files
     * are read from this directory.
     */
    public final String mContentDir;
    /**
     * Slots drawn every frame by render and removed once updateEffect reports them finished.
     */
    public final ArrayList<ParticleSlot> mActiveEffects = new ArrayList<>();
    /**
     * Launch parameters replayed through addParticle at the end of each render frame, then
     * cleared; discarded instead if paused is set.
     */
    public final ArrayList<ParticleParams> mPendingAddList = new ArrayList<>();
    /**
     * Pool used by the latest addParticle call; effectPools holds one pool per
     * "emitterPath|imgPath" key.
     */
    public ParticleEffectPool effectPool = null;
    public final HashMap<String, ParticleEffectPool> effectPools = new HashMap<>();
    /**
     * Every template a pool was built from, released in dispose.
     */
    public final ArrayList<ParticleEffect> effectTemplates = new ArrayList<>();
    public Image backgroundImage;
    public Stage stage;
    /**
     * Path and kind of the last background loaded, reused by resume to rebuild it after the stage
     * is cleared.
     */
    public String backgroundPath;
    public boolean backgroundAbsolute;
    /**
     * Selects the uniform layout in getPosition instead of the two-band one.
     */
    public boolean randomLayout = false;
    public boolean active = true;//是否可用mActiveEffects等
    //lifecycle
    public boolean started;
    /**
     * Set by pause; scheduleLaunches skips rounds while it holds, and the next
     * flushPendingLaunches drops pending launches and resets it.
     */
    public boolean paused;
    //params
    public float intervalRatio;
    /**
     * In seconds: launch delays are drawn below it and multiplied by 1000 for Handler
     * milliseconds.
     */
    public float period;//发射间隔(最长)
    /**
     * Multiplies period to give the gap between rounds; values below 1 are reset to 1.5 in
     * startFireworks.
     */
    public float delayScale;//迟滞,降低发射频率

    public float duration;//烟花持续时间
    public FireworkFragment fragment;
    /**
     * While its paused flag is set, render draws only the background and scheduleLaunches posts
     * nothing.
     */
    public FireworkWallpaperEngine engine;

    /**
     * Registers with the default SharedPreferences so a changed background URL reaches
     * onSharedPreferenceChanged.
     */
    public FireworkScene(Context context, String workPath) {
        mContext = context;
        mContentDir = workPath;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        pref.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Posted on handler after period * delayScale seconds; pause removes it from the queue.
     */
    public RepeatingTask restartTask;
    public Handler handler;//主界面handler

    @Override
    public void create() {
        bundleTextures = new ArrayList<>();
        stage = new Stage();
        //加载烟花素材
        for (int i = 1; i < 7; i++) {
            if (TextUtils.isEmpty(mContentDir)) {
                Texture texture = new Texture("particle/bundle" + i + ".png");
                bundleTextures.add(texture);
            } else {
                FileHandle fireworkTexFile = new FileHandle(mContentDir + "/bundle" + i + ".png");
                if (fireworkTexFile.exists()) {
                    Texture texture = new Texture(fireworkTexFile);
                    bundleTextures.add(texture);
                }
            }
        }
        if (TextUtils.isEmpty(mContentDir)) {
            // In content-directory mode kaboomTexture stays null when kaboom.png is absent.
            kaboomTexture = new Texture("particle/kaboom.png");
        } else {
            FileHandle kaboomHandle = new FileHandle(mContentDir + "/kaboom.png");
            if (kaboomHandle.exists()) {
                kaboomTexture = new Texture(kaboomHandle);
            }
        }
        started = false;
        paused = false;
        intervalRatio = 0.5f;//间隔
        // With delayScale 1.5 this gives a 4 * 1.5 * 1000 = 6000 ms gap between rounds.
        period = 4f;//爆炸时间(距离),决定烟花出现频率!
        duration = 700f;//火花持续时间
        delayScale = 1.5f;
        effect = new ParticleEffect();
        //素材加载完成,开始烟花
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Background order: a saved URL as an absolute path, else the bundled default, else
        // back.jpg in the content directory.
        String bgUrl = pref.getString("firework_bg_url", "");
        if (!TextUtils.isEmpty(bgUrl)) {
            loadBackground(bgUrl, true);
        } else {
            if (TextUtils.isEmpty(mContentDir)) {
                loadBackground("background/default.jpg", false);
            } else {
                loadBackground(mContentDir + "/back.jpg", true);
            }
        }
        startFireworks();
    }

    public ArrayList<Texture> bundleTextures;
    public Texture kaboomTexture;
    public Texture backgroundTexture;
    public ParticleEffect effect;//ParticleEffect本身只是模版，内嵌ParticleEmitter实际创建粒子

    /**
     * Works in two stages: it first loads the requested path as a texture plus a decoded bitmap,
     * used only for measuring, and if no texture resulted it falls back to back.jpg in the content
     * directory. A Texture constructor throwing on an unreadable file is caught, leaving texture
     * null so the fallback runs.
     */
    public void loadBackground(String backgroundPath, boolean isAbsolute) {
        Texture texture = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            if (isAbsolute) {
                if (backgroundImage != null) {
                    // Queues removal of the old background actor; the new Image is built below.
                    backgroundImage.addAction(Actions.removeActor());
                }
                texture = new Texture(Gdx.files.absolute(backgroundPath));
                try {
                    inputStream = new FileInputStream(backgroundPath);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "setBackground: isAbsolute error");
                    e.printStackTrace();
                }
                bitmap = BitmapFactory.decodeStream(inputStream);
            } else {
                texture = new Texture(backgroundPath);
                // The asset is decoded a second time from the classpath under "/assets/" only to
                // read its pixel size.
                bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/assets/" + backgroundPath));
            }
        } catch (Exception e) {
            //加载失败时退回到内容目录中的背景
        }
        try {
            if (texture == null) {
                backgroundPath = mContentDir + "/back.jpg";
                FileHandle backgroundFile = new FileHandle(mContentDir + "/back.jpg");
                if (backgroundFile.exists()) {
                    texture = new Texture(backgroundFile);
                }
                inputStream = null;
                try {
                    inputStream = new FileInputStream(backgroundPath);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "setBackground: isAbsolute error");
                    e.printStackTrace();
                }
                bitmap = BitmapFactory.decodeStream(inputStream);
                isAbsolute = false;
                // When the fallback cannot be decoded the method returns with the stored path,
                // flag and current background untouched.
                if (bitmap == null) {
                    return;
                }
            }
            if (texture != null) {
                // The replaced background's texture is released; dispose releases the last one.
                if (backgroundTexture != null) backgroundTexture.dispose();
                backgroundTexture = texture;
                backgroundImage = new Image(texture);
                if (bitmap != null) {
                    // Cover fit against the screen aspect. Bitmap 1000x2000 on a 1080x1920 screen:
                    // 2.0 >= 1.78, so size is 1080x2160 at (0,0) and the extra height runs past
                    // the top edge. Bitmap 2000x1000: width = 2 * 1920 = 3840, x = -(3840 - 1080)
                    // / 2 = -1380, centring it horizontally.
                    float rate0 = (float) bitmap.getHeight() / bitmap.getWidth();
                    float rate1 = (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
                    if (rate0 >= rate1) {
                        backgroundImage.setSize(Gdx.graphics.getWidth(), (float) bitmap.getHeight() / bitmap.getWidth() * Gdx.graphics.getWidth());
                        backgroundImage.addAction(Actions.moveTo(0f, 0f));
                    } else {
                        float width = (float) bitmap.getWidth() / bitmap.getHeight() * Gdx.graphics.getHeight();
                        backgroundImage.setSize(width, Gdx.graphics.getHeight());
                        backgroundImage.addAction(Actions.moveTo(-(width - Gdx.graphics.getWidth()) / 2f, 0f));
                    }
                } else {
                    // Without a bitmap to measure, the image is stretched to the whole screen.
                    backgroundImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    backgroundImage.addAction(Actions.moveTo(0f, 0f));
                }
                backgroundImage.toBack();
                stage.addActor(backgroundImage);
            }
            // Stored so resume can rebuild the same background.
            this.backgroundPath = backgroundPath;
            backgroundAbsolute = isAbsolute;
        } catch (Exception e) {
            //背景设置失败时忽略
        }
    }

    @Override
    public void dispose() {
        // Releases, in order, live effects, pooled instances, the stage, every texture and the
        // pool templates.
        for (ParticleSlot slot : mActiveEffects) {
            if (slot.effect != null) slot.effect.dispose();
        }
        if (effectPool != null) effectPool.clear();

        if (stage != null) {
            stage.dispose();
        }
        if (kaboomTexture != null)
            kaboomTexture.dispose();
        if (bundleTextures != null) {
            for (Texture texture : bundleTextures) texture.dispose();
        }
        if (backgroundTexture != null)
            backgroundTexture.dispose();
        for (ParticleEffect template : effectTemplates) template.dispose();
    }

    public void setActive(boolean active) {
        this.active = active;
        int count = mActiveEffects.size();
        // Disposes each live effect and empties the list; passing true only sets the flag.
        if (!this.active) {//不可用的情况下,积极回收内存并隔断烟花
            for (int i = 0; i < count; i++) {
                ParticleSlot slot = mActiveEffects.get(i);
                if (slot != null) {
                    slot.effect.dispose();
                } else {
                    count++;
                }
            }
            mActiveEffects.clear();
        }
    }

    public void startFireworks() {
        // The flag stays set until pause clears it, so repeated calls in between start nothing.
        if (started)//已经在启动了
            return;
        started = true;
        // With delayScale at least 1 the round gap is at least one period, and every launch delay
        // within a round is below period seconds.
        if (delayScale < 1f)
            delayScale = 1.5f;
        long delay = (long) (period * delayScale * 1000);
        handler = new Handler(Looper.getMainLooper());
        // One round is posted immediately; restartTask follows after the gap.
        scheduleLaunches();//先开始第一轮
        restartTask = new RepeatingTask(this, delay);
        handler.postDelayed(restartTask, delay);
    }

    public void addParticle(final String imgPath, int duration, float delaySeconds, final int[] pos) {
        ParticleSlot slot = new ParticleSlot();
        String emitterPath;
        if (TextUtils.isEmpty(mContentDir)) {
            // Bursts at or above three quarters of the screen height use the high emitter: on a
            // 1920-pixel screen the cut is 1440, and getPosition yields y from 960 up to about
            // 1800.
            emitterPath = pos[1] >= Gdx.graphics.getHeight() * 3 / 4 ? "particle/high_fire.p" : "particle/low_fire.p";
        } else {
            emitterPath = mContentDir + (pos[1] >= Gdx.graphics.getHeight() * 3 / 4 ? "/high_fire.p" : "/low_fire.p");
        }
        // Each emitter file and image is loaded once into its own template, and its pool copies
        // that template when it makes a new instance; dispose releases the templates' textures.
        effectPool = effectPools.get(emitterPath + "|" + imgPath);
        if (effectPool == null) {
            effect = new ParticleEffect();
            // Looks for both files as internal paths first, then as absolute paths.
            if (Gdx.files.internal(emitterPath).exists() && Gdx.files.internal(imgPath).exists()) {
                effect.loadEmitters(Gdx.files.internal(emitterPath));//load emitter(ParticleEmitter) templates
                effect.loadEmitterImages(Gdx.files.internal(imgPath));//load same firework texture.png
            } else if (Gdx.files.absolute(emitterPath).exists() && Gdx.files.absolute(imgPath).exists()) {
                effect.loadEmitters(Gdx.files.absolute(emitterPath));
                effect.loadEmitterImages(Gdx.files.absolute(imgPath));
            } else {
                Log.e(TAG, "AddParticle: err");
            }
            // 5 initial and 5 maximum free effects.
            effectPool = new ParticleEffectPool(effect, 5, 5);
            effectPools.put(emitterPath + "|" + imgPath, effectPool);
            effectTemplates.add(effect);
        }
        // Returns a free instance from the pool or a new copy of the template.
        ParticleEffectPool.PooledEffect activeEffect = effectPool.obtain();
        activeEffect.setPosition(pos[0], pos[1]);
        // Sets each emitter's duration on the pooled effect, in milliseconds.
        activeEffect.setDuration(duration);//此处设置粒子持续时间
        slot.effect = activeEffect;
        DispatchRunnable task = new DispatchRunnable(0, this, slot);
        TaskRunnable executor = new TaskRunnable(task, 1);
        // The delay is converted to milliseconds, so 1.25 posts the slot after 1250 ms.
        handler.postDelayed(executor, (long) (delaySeconds * 1000));
    }

    public void scheduleLaunches() {
        if (!started)
            return;
        if (engine != null && engine.paused)
            return;
        if (paused)
            return;
        //和period有关联的随机
        int count = (int) (period / intervalRatio + Math.random() * 2 - 2);//间歇随机
        float[] delays = new float[count + 1];
        //分散随机数防止签集中到一起
        for (int i = 0; i < count; i++) {
            if (i < count / 3) {//3/8前移
                delays[i] = (float) (Math.random() * period * 3 / 8);
            } else if (i < count * 2 / 3) {//3/8中移
                delays[i] = (float) (Math.random() * period / 4) + period * 3 / 8;
            } else {
                delays[i] = (float) (Math.random() * period * 3 / 8) + period * 5 / 8;
            }
        }
        // The array has one extra entry left at 0, which sorts first, so delays[0] is 0 and the
        // first launch fires at once.
        Arrays.sort(delays);
        int rightCount = 0;
        int leftCount = 0;
        for (int i = 0; i < count; i++) {
            int[] pos = getPosition();
            //限制左右分开释放烟花,防止烟花烟花挤成一堆
            if (pos[0] > Gdx.graphics.getWidth() / 2 && leftCount < count / 2) {
                leftCount++;
            } else if (pos[0] > Gdx.graphics.getWidth() / 2 && leftCount >= count / 2) {
                pos[0] = Gdx.graphics.getWidth() - pos[0];
                rightCount++;
            } else if (pos[0] <= Gdx.graphics.getWidth() / 2 && rightCount < count / 2) {
                rightCount++;
            } else if (pos[0] <= Gdx.graphics.getWidth() / 2 && rightCount >= count / 2) {
                pos[0] = Gdx.graphics.getWidth() - pos[0];
                leftCount++;
            }
            ActionTask action = new ActionTask(0, this, pos);
            // Each launch is an ActionTask posted after its delay in milliseconds.
            handler.postDelayed(action, (long) (delays[i] * 1000));
        }
    }

    //获取烟花爆炸点,随机或者两种范围随机
    private synchronized int[] getPosition() {
        // Uniform layout: x in [w/5, 4w/5) and y in [h/5, 4h/5).
        if (randomLayout) {
            return new int[]{
                    (int) (Math.random() * Gdx.graphics.getWidth() * 3 / 5) + Gdx.graphics.getWidth() / 5,
                    (int) (Math.random() * Gdx.graphics.getHeight() * 3 / 5) + Gdx.graphics.getHeight() / 5
            };
        } else {
            double v = Math.random();
            double v1 = Math.random();
            // v sets both the band choice and the height, so bursts above h/2 + 7h/24 get the
            // narrower x band [3w/16, 13w/16) and lower ones [w/8, 7w/8). With h = 1920 and v =
            // 0.8: y = 0.8 * 840 + 960 = 1632 and 4.8 >= 4 picks the narrow band.
            if (v * 6 >= 4) {
                return new int[]{
                        (int) (v1 * Gdx.graphics.getWidth() * 5 / 8) + Gdx.graphics.getWidth() * 3 / 16,//偏移
                        (int) (v * Gdx.graphics.getHeight() * 7 / 16 + Gdx.graphics.getHeight() / 2),
                };
            } else {
                return new int[]{
                        (int) (v1 * Gdx.graphics.getWidth() * 3 / 4) + Gdx.graphics.getWidth() / 8,//偏移
                        (int) (v * Gdx.graphics.getHeight() * 7 / 16 + Gdx.graphics.getHeight() / 2)
                };
            }
        }
    }

    /**
     * return end ?
     * ParticleEmitter的draw方法就是主要的渲染代码了,也就是说，这里就是渲染线程调用的
     */
    public boolean updateEffect(ParticleSlot slot) {
        //0:绘制中,1:播放完成,2:待移除
        switch (slot.index) {
            case 0:
                // Advances the effect by the frame delta and draws it into the batch render has
                // already begun.
                slot.effect.draw(stage.getBatch(), Gdx.graphics.getDeltaTime());//screen draw
                if (slot.effect.isComplete()) {
                    //粒子动画已完成,而不是历史遗留的兼容条件isEmpty():一个粒子没有,粒子数目动态改变(isEmpty不精确)
                    slot.index = 1;
                }
                break;
            // Returns true exactly once, on the frame after the effect completed; render then
            // removes and disposes the slot.
            case 1:
                slot.index = 2;
                //此处设置帧标识
                return true;
            case 2:
                break;
        }
        return false;
    }

    /**
     * Does nothing: the background keeps the size computed when it was loaded.
     */
    @Override
    public void resize(int width, int height) {

    }

    public void flushPendingLaunches() {
        int size = mPendingAddList.size();
        // Pending launches from before a pause are dropped, and clearing paused here lets
        // scheduleLaunches run again.
        if (paused) {
            mPendingAddList.clear();
            paused = false;
        } else {
            for (int i = 0; i < size; i++) {
                ParticleParams p = mPendingAddList.get(i);
                if (p == null) {
                    size++;
                    continue;
                }
                // p.scale is passed as the delay in seconds.
                addParticle(p.path, p.duration, p.scale, p.position);
            }
            mPendingAddList.clear();
        }
    }

    @Override
    public void resume() {
        if (stage == null)
            return;
        // Clearing the stage removes the background actor, so loadBackground rebuilds it from the
        // stored path.
        stage.clear();
        loadBackground(backgroundPath, backgroundAbsolute);//background在stage中但是对象不存在,需重新创建
        setActive(true);
        mActiveEffects.clear();
        if (effectPool != null) effectPool.clear();
        active = true;
        // pause cleared started, so this restarts the cycle; paused is still true here, so its
        // immediate round posts nothing until the next flushPendingLaunches clears it.
        startFireworks();//重新开始循环
        super.resume();
    }

    @Override
    public void render() {
        // Clears to fully transparent black.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        if (stage == null)
            return;
        //壁纸引擎暂停时只绘制背景
        if (engine != null && engine.paused) {
            // Same lock as the full frame below and getPosition, so a background-only frame drawn
            // from the engine's onPause does not overlap them.
            synchronized (this) {
                stage.getBatch().begin();
                Image background = backgroundImage;
                if (background != null) {
                    background.draw(stage.getBatch(), 1);
                }
                stage.getBatch().end();
            }
            return;
        }
        if (!active) {
            // When inactive, the remaining effects are disposed and the frame stops without
            // drawing the stage.
            int size = mActiveEffects.size();
            for (int i = 0; i < size; i++) {
                ParticleSlot slot = mActiveEffects.get(i);
                if (slot != null) {
                    slot.effect.dispose();
                } else {
                    size++;
                }
            }
            mActiveEffects.clear();
            return;
        }
        try {
            synchronized (this) {
                stage.act(Gdx.graphics.getDeltaTime());
                stage.draw();
                Batch batch = stage.getBatch();
                batch.begin();
                try {
                    for (int i = 0; i < mActiveEffects.size(); i++) {
                        if (mActiveEffects.get(i) == null) continue;
                        ParticleSlot slot = mActiveEffects.get(i);
                        if (updateEffect(slot)) {
                            mActiveEffects.remove(slot);
                            slot.effect.dispose();
                            // Stepping back keeps the element that shifted into this index from
                            // being skipped.
                            i--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                batch.end();
                // Runs after batch.end and still under the lock, so pending launches are handed to
                // addParticle once per frame.
                flushPendingLaunches();
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (stage == null)
            return;
        //onPause调用后应该立即停止handler
        handler.removeCallbacks(restartTask);//挂起主上的runnable

        // Lets a later startFireworks restart the cycle.
        started = false;
        setActive(false);
        active = false;
        paused = true;
        stage.clear();//清除背景
        mPendingAddList.clear();
        mActiveEffects.clear();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TextUtils.equals(key, "firework_bg_url")) {
            String bgUrl = sharedPreferences.getString(key, "");
            if (!TextUtils.isEmpty(bgUrl)) {
                // An empty URL is ignored too; otherwise the load is handed to the GL thread.
                if (fragment != null && mContext instanceof MainActivity)
                    return;
                try {
                    // Textures and the stage belong to the GL thread, so the load runs there.
                    Gdx.app.postRunnable(() -> loadBackground(bgUrl, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
