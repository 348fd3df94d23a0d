// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type (only passed as null by the mod).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
