package unnamed;

public interface DataSourceProvider {
    
    aul getDataSource();
}
