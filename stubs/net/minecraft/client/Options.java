// Stand-in for Minecraft 1.18.2's options (the host, absent here): the key mappings and camera mode.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92095_ = new KeyMapping("key.use", -1, "key.categories.gameplay");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", -2, "key.categories.gameplay");
    /** Every key mapping shown in the controls list (ClientRegistry.registerKeyBinding appends). */
    public KeyMapping[] f_92059_ = {f_92095_, f_92096_};
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
