package nerd.snowshadow.feeder;

/**
 * An enum with no constants, used only as a holder for static values.
 */
public enum  Const {
    ;
    /**
     * Every endpoint is this base plus a file name appended directly, so the base must end with
     * "/". The system property feeder.server, when set, takes the place of the default.
     */
    private static String SERVER = System.getProperty("feeder.server", "http://feeds.example/");
    public enum URL{
        ;
                public  final static String CHANNELS = SERVER+"channels.php";
                public  final static String COUNT = SERVER+"count-clicks.php";
                public  final static String REPLY = SERVER+"reply.php";
                public  final static String UPDATE_FIREBASE_TOKEN = SERVER+"reg-devices.php";
                public  final static String HITS = SERVER+"get-hits.php";
    }

}
