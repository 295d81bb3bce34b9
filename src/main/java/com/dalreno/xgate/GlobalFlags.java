package com.dalreno.xgate;

public class GlobalFlags {
    /**
     * Public, mutable and static: it defaults to true and any class may reassign it.
     */
    public static boolean enabled = true;

    /**
     * When set, BonusActivity shows the bonus history even to users who have not opted in.
     */
    public static boolean bus;
}
