package com.jallevio.moreapp.Beans;

/**
 * One catalogue app as stored in AllApps, in the column order of DownloadService's INSERT.
 */
public class AllHotAppDataBens {
    private String AId;
    private String CatArrayName;
    private String AppName;
    private String PackageName;
    private String DAId;
    private String Downloads;
    private String Views;
    private String PromoBanner;
    private String Logo;
    private String ShortDiscription;
    private String TId;
    private String PrimaryLogos;

    public AllHotAppDataBens(String AId, String CatArrayName, String AppName, String PackageName, String DAId, String Downloads, String Views, String PromoBanner, String Logo, String ShortDiscription, String TId, String PrimaryLogos) {
        this.AId = AId;
        this.CatArrayName = CatArrayName;
        this.AppName = AppName;
        this.PackageName = PackageName;
        this.DAId = DAId;
        this.Downloads = Downloads;
        this.Views = Views;
        this.PromoBanner = PromoBanner;
        this.Logo = Logo;
        this.ShortDiscription = ShortDiscription;
        this.TId = TId;
        this.PrimaryLogos = PrimaryLogos;
    }

    public String getAId() {
        return AId;
    }

    public String getCatArrayName() {
        return CatArrayName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getDAId() {
        return DAId;
    }

    public String getDownloads() {
        return Downloads;
    }

    public String getViews() {
        return Views;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public String getLogo() {
        return Logo;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }

    public String getTId() {
        return TId;
    }

    public String getPrimaryLogos() {
        return PrimaryLogos;
    }
}
