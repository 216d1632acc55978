package unnamed;

public class SecondaryDataSourceProvider implements DataSourceProvider {

    private SecondaryDataSourceProvider() {
    }

    public static SecondaryDataSourceProvider getInstance() {
        return SecondaryHolder.instance;
    }

    @Override
    public aul getDataSource() {
        return aur.a();
    }

    static class SecondaryHolder {
        private static SecondaryDataSourceProvider instance = new SecondaryDataSourceProvider();
    }
}
