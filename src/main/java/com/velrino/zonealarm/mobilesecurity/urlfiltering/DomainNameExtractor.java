/*
 * Reduces a host name, supplied through setDomain, to its registrable part. That part is the last
 * two labels, or the last three when the last two form one of the listed two-part suffixes.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DomainNameExtractor {

    String domain;
    Set<String>multiPartSuffixes = new HashSet<String>( Arrays.asList("co.il","ac.il","org.il",
            "net.il", "gov.il","muni.il", "idf.il"));
    DomainNameExtractor(){}

    private boolean isMultiPartSuffix(String[] ipartsArray) {
        String tempString =ipartsArray[ipartsArray.length-2]+"."+ipartsArray[ipartsArray.length-1];
        return multiPartSuffixes.contains(tempString);
    }

    /**
     * Example: mail.example.co.il splits to [mail, example, co, il]; co.il is listed, so index 1
     * is prepended, giving example.co.il, while mail.example.com gives example.com. setDomain must
     * be called first, and the domain needs two labels (three with a listed suffix), or the
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public String extractRegistrableDomain(){
        String[] partsArray = domain.split("\\.");

        int partialDomainIndex = partsArray.length-2;
        String partialDomain =  partsArray[partsArray.length-1];

        if(isMultiPartSuffix(partsArray)){
            partialDomain = partsArray[partsArray.length-2]+ "." + partialDomain;
            partialDomainIndex = partsArray.length-3;
        }
        partialDomain = partsArray[partialDomainIndex] +  "." + partialDomain;

        return partialDomain;
    }

    public void setDomain(String newDomain){
        domain= newDomain;
        return;
    }
}
