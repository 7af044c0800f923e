/*
 * Orders files by the integer after the first underscore in their names; for example, rec_12_a
 * sorts as 12. A name without an underscore, or with no number there, throws.
 */
package com.prirotor.mdvr.direct.util;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> 
{ 
    @Override 
    public int compare(File lhs, File rhs) 
    { 
        if (Integer.valueOf(lhs.getName().split("_")[1]) > Integer.valueOf(rhs.getName().split("_")[1])) 
        { 
            return 1; 
        } 
        return Integer.valueOf(lhs.getName().split("_")[1]).equals(Integer.valueOf(rhs.getName().split("_")[1])) ? 0 : -1; 
    } 
}
