/*
 * Hosts a FireworkScene inside an Android fragment. onCreateView builds the scene with a content
 * directory under the app's external files directory, links the scene back to this fragment and
 * returns the libGDX view that renders it. Each input callback reports its event as unhandled.
 */
package app.firework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class FireworkFragment extends AndroidFragmentApplication implements InputProcessor {
    @SuppressLint("ValidFragment")
    public FireworkFragment() {
    }

    public FireworkScene scene;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The directory string is never empty, so create loads textures and the default background
        // from files in it rather than from the bundled "particle/" and "background/" assets.
        scene = new FireworkScene(getContext(),getContext().getExternalFilesDir(null)+"/.data/firework");
        View view;
        // onSharedPreferenceChanged checks this reference: with it set and the hosting context a
        // MainActivity, background URL changes are ignored.
        scene.fragment =this;
        // initializeForView is called once, after the fragment reference is set, and its view is
        // returned.
        view = initializeForView(scene);
        return view;
    }
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Every input callback here returns false, so this processor consumes no touch, mouse,
        // scroll or key event.
        return false;
    }
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
    @Override
    public boolean keyTyped(char character) {
        return false;
    }
    @Override
    public void startActivity(Intent intent) {
    }
}
