package unnamed;

public class MainDataSourceProvider implements DataSourceProvider {

    private MainDataSourceProvider() {
    }

    @Override
    public aul getDataSource() {
        return axx.b();
    }

    public static MainDataSourceProvider getInstance() {
        return DataSourceHolder.instance;
    }

    static class DataSourceHolder {
        private static MainDataSourceProvider instance = new MainDataSourceProvider();
    }
}
