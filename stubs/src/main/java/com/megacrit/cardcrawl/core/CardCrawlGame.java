// Stand-in for the game's CardCrawlGame: its shared state, and start(), the game's start-up as the mod sees it.
package com.megacrit.cardcrawl.core;

import basemod.BaseMod;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.megacrit.cardcrawl.audio.SoundMaster;
import com.megacrit.cardcrawl.characters.AbstractPlayer;
import com.megacrit.cardcrawl.helpers.FontHelper;
import com.megacrit.cardcrawl.helpers.ImageMaster;
import com.megacrit.cardcrawl.localization.LocalizedStrings;
import com.megacrit.cardcrawl.screens.mainMenu.MainMenuScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class CardCrawlGame {
    public static LocalizedStrings languagePack;
    public static MainMenuScreen mainMenuScreen;
    public static SoundMaster sound = new SoundMaster();
    public static AbstractPlayer.PlayerClass chosenCharacter;

    public static void start() {
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = headlessGL();
        ImageMaster.initialize();
        FontHelper.initialize();
        languagePack = new LocalizedStrings();
        BaseMod.publishEditStrings();
        mainMenuScreen = new MainMenuScreen();
        BaseMod.publishPostInitialize();
    }

    /** A GL stand-in with no display: every call succeeds, shaders compile, and no shader has attributes or uniforms. */
    private static GL20 headlessGL() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
            }
            Class<?> type = method.getReturnType();
            // Every other call gives 1, true, an empty string or null, so every generated handle
            // is 1, whereas a real GL context hands out distinct ones.
            return type == int.class ? (Object) 1 : type == boolean.class ? (Object) true : type == String.class ? "" : null;
        });
    }
}
