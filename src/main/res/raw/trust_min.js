/*
 * Ethereum provider for the wallet's dApp browser (window.trustwallet.Provider / Web3).
 * The page's wallet requests go to the app's bridge: postMessage({id, name, object}) reaches window._tw_.postMessage
 * as JSON, and the app answers with window.ethereum.sendResponse(id, result), sendError(id, message) and
 * setAddress(address). Read-only JSON-RPC calls go to config.rpcUrl.
 */
(function () {
  "use strict";

  function hex(n) { return "0x" + Number(n).toString(16); }

  function utf8ToHex(s) {
    if (/^0x[0-9a-fA-F]*$/.test(s)) return s;
    var bytes = unescape(encodeURIComponent(s)), out = "0x";
    for (var i = 0; i < bytes.length; i++) out += ("0" + bytes.charCodeAt(i).toString(16)).slice(-2);
    return out;
  }

  function isAddress(s) { return typeof s === "string" && /^0x[0-9a-fA-F]{40}$/.test(s); }

  function rpcError(message, code) {
    var e = new Error(message);
    e.code = code || 4001;
    return e;
  }

  function Provider(config) {
    this.chainId = Number(config.chainId);
    this.rpcUrl = config.rpcUrl;
    this.isDebug = !!config.isDebug;
    this.address = "";
    this.isTrust = true;
    this.isMetaMask = true;
    this.callbacks = {};
    this.pending = {};
    this.listeners = {};
    this.chains = {};
    this.nextId = Date.now() * 100;
  }

  Provider.prototype.on = function (event, fn) {
    (this.listeners[event] = this.listeners[event] || []).push(fn);
    return this;
  };

  Provider.prototype.removeListener = function (event, fn) {
    var list = this.listeners[event] || [];
    var i = list.indexOf(fn);
    if (i >= 0) list.splice(i, 1);
    return this;
  };

  Provider.prototype.emit = function (event, value) {
    (this.listeners[event] || []).slice().forEach(function (fn) { fn(value); });
  };

  Provider.prototype.isConnected = function () { return true; };

  Provider.prototype.enable = function () { return this.request({ method: "eth_requestAccounts" }); };

  /** EIP-1193 */
  Provider.prototype.request = function (args) {
    var self = this, params = args.params || [];
    switch (args.method) {
      case "eth_chainId":
        return Promise.resolve(hex(this.chainId));
      case "net_version":
        return Promise.resolve(String(this.chainId));
      case "eth_accounts":
      case "eth_coinbase":
        var accounts = this.address ? [this.address] : [];
        return Promise.resolve(args.method === "eth_coinbase" ? (accounts[0] || null) : accounts);
      case "eth_requestAccounts":
        return this.address ? Promise.resolve([this.address]) : this.post("requestAccounts", {});
      case "eth_sendTransaction":
        return this.fillTransaction(Object.assign({}, params[0])).then(function (tx) {
          return self.post("signTransaction", tx);
        });
      case "eth_sign":
        return this.post("signMessage", { data: utf8ToHex(params[1]) });
      case "personal_sign":
        var message = isAddress(params[0]) && !isAddress(params[1]) ? params[1] : params[0];
        return this.post("signPersonalMessage", { data: utf8ToHex(message) });
      case "eth_signTypedData":
      case "eth_signTypedData_v3":
      case "eth_signTypedData_v4":
        var typed = isAddress(params[0]) ? params[1] : params[0];
        return this.post("signTypedMessage", { data: utf8ToHex(typeof typed === "string" ? typed : JSON.stringify(typed)) });
      case "personal_ecRecover":
        return this.post("ecRecover", { message: params[0], signature: params[1] });
      case "wallet_watchAsset":
        return this.post("watchAsset", params);
      case "wallet_addEthereumChain":
      case "wallet_switchEthereumChain":
        var chain = Object.assign({}, this.chains[Number(params[0].chainId)], params[0]);
        if (Array.isArray(chain.rpcUrls)) chain.rpcUrls = chain.rpcUrls[0];
        if (args.method === "wallet_addEthereumChain") this.chains[Number(chain.chainId)] = chain;
        return this.post(args.method === "wallet_addEthereumChain" ? "addEthereumChain" : "switchEthereumChain", chain)
          .then(function () {
            self.setChain(chain);
            return null;
          });
      default:
        return this.rpc(args.method, params);
    }
  };

  /** Legacy send / sendAsync with a JSON-RPC payload */
  Provider.prototype.sendAsync = function (payload, callback) {
    this.request(payload).then(function (result) {
      callback(null, { id: payload.id, jsonrpc: "2.0", result: result });
    }, function (error) {
      callback(error, null);
    });
  };

  Provider.prototype.send = function (payload, callback) {
    if (typeof payload === "string") return this.request({ method: payload, params: callback });
    if (callback) return this.sendAsync(payload, callback);
    throw rpcError("Synchronous send is not supported", 4200);
  };

  /** Fills gas, gasPrice, value and data, which the app reads from every transaction */
  Provider.prototype.fillTransaction = function (tx) {
    var self = this;
    tx.from = tx.from || this.address;
    tx.data = tx.data || "0x";
    tx.value = tx.value || "0x0";
    var gas = tx.gas ? Promise.resolve(tx.gas) : this.rpc("eth_estimateGas", [{ from: tx.from, to: tx.to, value: tx.value, data: tx.data }]);
    var price = tx.gasPrice ? Promise.resolve(tx.gasPrice) : this.rpc("eth_gasPrice", []);
    return Promise.all([gas, price]).then(function (r) {
      tx.gas = r[0];
      tx.gasPrice = r[1];
      delete tx.gasLimit;
      return tx;
    });
  };

  Provider.prototype.rpc = function (method, params) {
    var body = JSON.stringify({ jsonrpc: "2.0", id: this.nextId++, method: method, params: params });
    return fetch(this.rpcUrl, { method: "POST", headers: { "Content-Type": "application/json" }, body: body })
      .then(function (response) { return response.json(); })
      .then(function (json) {
        if (json.error) throw rpcError(json.error.message, json.error.code);
        return json.result;
      });
  };

  /** Hands a wallet request to the app; sendResponse / sendError settle it */
  Provider.prototype.post = function (name, object) {
    var self = this, id = this.nextId++;
    return new Promise(function (resolve, reject) {
      self.callbacks[id] = { resolve: resolve, reject: reject };
      self.pending[id] = name;
      window.trustwallet.postMessage({ id: id, name: name, object: object });
    });
  };

  Provider.prototype.sendResponse = function (id, result) {
    var callback = this.callbacks[id];
    if (this.pending[id] === "requestAccounts") {
      var address = Array.isArray(result) ? result[0] : result;
      if (address) this.setAddress(address);
      result = this.address ? [this.address] : [];
    }
    delete this.callbacks[id];
    delete this.pending[id];
    if (callback) callback.resolve(result);
  };

  Provider.prototype.sendError = function (id, message) {
    var callback = this.callbacks[id];
    delete this.callbacks[id];
    delete this.pending[id];
    if (callback) callback.reject(rpcError(message));
  };

  Provider.prototype.setAddress = function (address) {
    var lower = (address || "").toLowerCase();
    if (lower === this.address) return;
    this.address = lower;
    this.emit("accountsChanged", lower ? [lower] : []);
  };

  Provider.prototype.setChain = function (chain) {
    var id = Number(chain.chainId);
    if (chain.rpcUrls) this.rpcUrl = chain.rpcUrls;
    if (id === this.chainId) return;
    this.chainId = id;
    this.emit("chainChanged", hex(id));
    this.emit("networkChanged", String(id));
  };

  /** The legacy window.web3 object of old dApps */
  function Web3(provider) {
    this.currentProvider = provider;
    this.provider = provider;
    this.eth = {
      get accounts() { return provider.address ? [provider.address] : []; },
      get defaultAccount() { return provider.address || undefined; },
      getAccounts: function (callback) {
        provider.request({ method: "eth_accounts" }).then(function (a) { callback(null, a); }, callback);
      }
    };
  }

  window.trustwallet = {
    Provider: Provider,
    Web3: Web3,
    postMessage: function (json) { window._tw_.postMessage(JSON.stringify(json)); }
  };
})();
