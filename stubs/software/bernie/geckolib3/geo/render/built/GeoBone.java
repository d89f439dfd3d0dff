// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.geo.render.built;

/** A named bone of a loaded model with the rotation set on it. */
public class GeoBone {
    public String name;
    private float rotationX;
    private float rotationY;
    private float rotationZ;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRotationX(float value) {
        rotationX = value;
    }

    public void setRotationY(float value) {
        rotationY = value;
    }

    public void setRotationZ(float value) {
        rotationZ = value;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }
}
