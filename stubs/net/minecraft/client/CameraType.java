// Stand-in for Minecraft 1.18.2's camera modes (the host, absent here): the mod reads the ordinal.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT
}
