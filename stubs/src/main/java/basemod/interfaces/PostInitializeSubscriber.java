// Stand-in for BaseMod's post-initialize hook: called once the game's main menu is built.
package basemod.interfaces;

public interface PostInitializeSubscriber {
    void receivePostInitialize();
}
