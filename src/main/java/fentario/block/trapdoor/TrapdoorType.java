/*
 * Names the six trapdoor variants a collision block can serve; m_7912_ returns each one's
 * constructor string, which names that value of TRAPDOOR_TYPE.
 */
package fentario.block.trapdoor;

import net.minecraft.util.StringRepresentable;

public enum TrapdoorType implements StringRepresentable {
   GRONCKLE_OAK("gronckle_oak"),
   LIGHT_FURY("light_fury"),
   HIDEOUS_ZIPPLEBACK("hideous_zippelback"),
   NIGHT_FURY("night_fury"),
   MONSTER_NIGHTMARE("monster_nightmare"),
   DEADLY_NADDER("deadly_nadder");

   private final String name;

   private TrapdoorType(String name) {
      this.name = name;
   }

   @Override
   public String m_7912_() {
      return this.name;
   }
}
