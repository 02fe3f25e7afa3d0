/*
 * Base type for functions triggered by PrireRo URIs. create maps a URI to a subclass through
 * PrireRoFunctionType, builds it with its no-argument constructor and stores the URI on it; the
 * caller then runs execute with an optional fragment. Subclasses read their arguments back from
 * that stored URI with getParameters, which accepts either an already parsed map or URL-encoded
 * JSON. addParam and addParams are static helpers that inject extra parameters into action maps
 * before they are run.
 */
package com.prirero.android.functions;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.AppLogger;
import o.DebugLogger;
import o.PrireRoUri;

public abstract class PrireRoFunction
{
    protected final static String TAG = PrireRoFunction.class.getSimpleName();
    protected PrireRoUri mUri;

    /**
     * Never returns null: an unknown or null URI maps to EmptyFunction's type, and any failure
     * while instantiating is logged and also falls back to EmptyFunction. Each subclass needs an
     * accessible no-argument constructor for newInstance to succeed.
     */
    public static PrireRoFunction create(PrireRoUri uri)
    {
        try
        {
            PrireRoFunctionType prireRoFunctionType = PrireRoFunctionType.fromUri(uri);
            Class<? extends PrireRoFunction> clz = prireRoFunctionType.handlerClass;

            PrireRoFunction prireRoFunction = clz.newInstance();
            prireRoFunction.setUri(uri);
            return prireRoFunction;
        }
        catch (Exception e)
        {
            AppLogger.logWarning(TAG, "Unable to instantiate class from the uri: " + uri);
        }
        return new EmptyFunction();
    }

    public static Map<String, Object> addParam(Map<String, Object> action, Pair<String, Object> param)
    {
        return addParams(action, Collections.singletonList(param));
    }

    /**
     * Mutates and returns the same action map; a null action, null params or an empty list return
     * it unchanged. Example: method "RunScript" with param (a, 1) yields action.params.params.a =
     * 1, while any other method yields action.params.a = 1. An existing "params" value must be a
     * HashMap and "method" a String, or the casts throw.
     */
    public static Map<String, Object> addParams(Map<String, Object> action, List<Pair<String, Object>> params)
    {
        if (null == action || null == params || params.isEmpty())
        {
            return action;
        }

        boolean isScript = action.get("method") != null &&
                           ((String) action.get("method")).equalsIgnoreCase("runscript");

        // Script actions keep their parameters one level deeper, in params.params
        if (isScript)
        {
            if (action.get("params") == null)
            {
                // Creates the outer container first so the nested lookup below has a map to read.
                action.put("params", new HashMap());
            }
            if (((HashMap) action.get("params")).get("params") == null)
            {
                ((HashMap) action.get("params")).put("params", new HashMap());
            }
        }
        else if (action.get("params") == null)
        {
            action.put("params", new HashMap());
        }

        // Entries are put in list order, so a later pair with a duplicate key overwrites an
        // earlier one and any existing value.
        for (Pair<String, Object> param : params)
        {
            if (isScript)
            {
                ((HashMap) ((HashMap) action.get("params")).get("params")).put(param.first, param.second);
            }
            else
            {
                ((HashMap) action.get("params")).put(param.first, param.second);
            }
        }

        return action;
    }

    /**
     * All the executable functions execute with parent fragment. May be null
     * Some function will work only with the fragment param, some - without it, some will work with or without
     */
    public abstract void execute(Fragment frg);

    /**
     * Returns null when there is no URI or neither parameter form is set. The parsed map takes
     * precedence and is converted directly; otherwise the encoded string is URL-decoded as UTF-8
     * and read as JSON. Example: "50%" becomes "50%25" and decodes back to "50%", while "%41" is
     * left alone. On a parse failure it logs and returns a fresh default instance, so null beyond
     * the first case comes only from a failed instantiation.
     */
    public <T> T getParameters(Class<T> clz)
    {
        if(null == mUri || (null == mUri.parameters && null == mUri.encodedParameters))
        {
            return null;
        }

        try
        {
            ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
            if(null != mUri.parameters)
            {
                return mapper.convertValue(mUri.parameters, clz);
            }
            else
            {
                // Escape stray '%' signs that do not start a valid percent-encoding before decoding
                String json = URLDecoder.decode(mUri.encodedParameters.replaceAll("%(?![0-9a-fA-F]{2})", "%25"),
                        "UTF-8");
                return mapper.readValue(json, clz);
            }
        }
        catch (Exception e)
        {
            showWarningLog("Failed to parse: " + mUri.encodedParameters + e.getMessage());
        }

        // Callers therefore usually receive an object with default field values rather than null
        // after bad input.
        try
        {
            return clz.newInstance();
        }
        catch (InstantiationException | IllegalAccessException e)
        {
            return null;
        }
    }

    /**
     * Returns the URI's own map, not a copy, so changes made by the caller show up on the URI;
     * otherwise the encoded form is decoded into a Map, or null when neither form exists.
     */
    public Map<String, Object> getParameters()
    {
         if(null != mUri && null != mUri.parameters)
         {
            return mUri.parameters;
         }
         return getParameters(Map.class);
    }

    public PrireRoUri getUri()
    {
        return mUri;
    }

    protected void setUri(PrireRoUri uri)
    {
        mUri = uri;
    }

    /**
     * True only when the URI sets withoutUI and the function is neither an OpenNav nor an Alert,
     * which are excluded even when flagged.
     */
    public boolean isBeforeStartFunctionWithoutUi()
    {
        return ! (this instanceof OpenNavFunction) &&
               ! (this instanceof AlertFunction) &&
               null != mUri && mUri.withoutUI;
    }

    @Override
    public String toString()
    {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(String message)
    {
        DebugLogger.warn(message);
    }

    /**
     * Each constant pairs the function name used in the URI with the class that handles it; names
     * are matched ignoring case.
     */
    public enum PrireRoFunctionType implements Serializable
    {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),
        /**
         * The empty name makes this the first constant matched when the URI's function name is an
         * empty string, since it precedes UnknownFunction in declaration order.
         */
        SystemFunction("", com.prirero.android.functions.SystemFunction.class),
        Vibrate("vibrate", VibrateFunction.class),
        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),
        SignalFunction("signalhandler", SignalFunction.class),
        StepsFunction("steps", StepsFunction.class),
        PostInAppNotificationFunction("postnotification", com.prirero.android.functions.PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", com.prirero.android.functions.ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", com.prirero.android.functions.ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", com.prirero.android.functions.ShareExternalFunction.class),
        Logout("logout", com.prirero.android.functions.LogoutFunction.class),
        PictureInPicture("startPictureInPicturePreview", com.prirero.android.functions.PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),
        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),

        UnknownFunction("", com.prirero.android.functions.EmptyFunction.class)
        ;

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;

        PrireRoFunctionType(String name, Class<? extends PrireRoFunction> functionClass)
        {
            stringValue = name;
            handlerClass = functionClass;
        }

        /**
         * A null URI or scheme gives UnknownFunction; any scheme other than "prirero", compared
         * ignoring case, gives SystemFunction. Otherwise the first constant in declaration order
         * whose name equals the function ignoring case wins, e.g. "PlaySound" gives PlaySound; a
         * null or unmatched name gives UnknownFunction.
         */
        protected static PrireRoFunctionType fromUri(PrireRoUri uri)
        {
            if (null == uri || null == uri.scheme)
            {
                return UnknownFunction;
            }
            // Any scheme other than the app's own is handed to the system
            if (!uri.scheme.equalsIgnoreCase("prirero"))
            {
                return SystemFunction;
            }

            final String functionName = uri.function;
            for (PrireRoFunctionType prireRoFunctionType : values())
            {
                if (prireRoFunctionType.getStringValue().equalsIgnoreCase(functionName))
                {
                    return prireRoFunctionType;
                }
            }
            return UnknownFunction;
        }

        public final String getStringValue()
        {
            return stringValue;
        }
    }
}
