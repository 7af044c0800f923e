/*
 * Gson model for the P2 device information reply: the JSON key "RESPONSE" maps to a `Response`
 * whose `P2I` object carries the model id `SM` and two string lists, `MV` and `TV`. The nested
 * fields have no `@SerializedName`, so Gson matches the JSON keys to the field names exactly as
 * written.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * P2协议-设备信息
 */

public class P2VersionEntity implements Serializable
{
    private static final long serialVersionUID = -1917208427696414824L;

    @SerializedName("RESPONSE")
    private Response response = new Response();

    public Response getResponse()
    {
        return response;
    }


    public static class Response
    {
        /**
         * Stays null unless the JSON supplies a `P2I` object, so callers should check it before
         * reading `SM`, `MV` or `TV`.
         */
        private P2IBean P2I;

        public P2IBean getP2I()
        {
            return P2I;
        }


        @Override
        public String toString()
        {
            return "P2VersionEntity [P2I=" + P2I + "]";
        }
    }

    public static class P2IBean
    {

        //设备型号ID
        private int SM;

        /**
         * Either list stays null when its key is missing from the JSON.
         */
        private List<String> MV;

        private List<String> TV;


        public int getSM()
        {
            return SM;
        }

        public void setSM(int SM)
        {
            this.SM = SM;
        }

        public List<String> getMV()
        {
            return MV;
        }

        public void setMV(List<String> MV)
        {
            this.MV = MV;
        }

        public List<String> getTV()
        {
            return TV;
        }

        public void setTV(List<String> TV)
        {
            this.TV = TV;
        }

        @Override
        public String toString()
        {
            return "P2IBean [SM=" + SM + ", MV=" + MV + ", TV="
                    + TV + "]";
        }
    }
}
