/*
 * Holds the tag key names ArmorUpgradeUtil uses for the upgrade level and type.
 */
package fentario.utils.upgrade;

public final class NbtKeys 
	{
    private NbtKeys() {}
    public static final String PKG_UPGRADE_LEVEL = "pkg_upgrade_level";
    public static final String PKG_UPGRADE_TYPE = "pkg_upgrade_type";
}
