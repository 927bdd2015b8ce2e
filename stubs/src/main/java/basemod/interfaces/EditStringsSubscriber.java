// Stand-in for BaseMod's edit-strings hook: called when the game loads its strings.
package basemod.interfaces;

public interface EditStringsSubscriber {
    void receiveEditStrings();
}
