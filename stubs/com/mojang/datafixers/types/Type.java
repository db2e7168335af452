// Stand-in for DataFixerUpper's Type: a data type description (only passed as null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
